/*
 * Draws a tour on screen. City coordinates are mapped to pixels with a 5% margin and one shared
 * scale, so the map keeps its aspect ratio. Each city becomes a dot and consecutive cities are
 * joined by lines, closing back to the first. On every paint, computeData rescales to the current
 * panel size and rebuilds the dot and edge lists, then build draws them. update swaps in a new
 * solution and asks for that repaint.
 */
package gui;

import edu.emn.tsp.Instance;
import edu.emn.tsp.Solution;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Panel extends JPanel {

    /**
     * Multiplies latitude differences so geographic maps are not flattened; stays 1.0 for planar
     * instances.
     */
    private double latFactor = 1.0;

    private static final long serialVersionUID = 1L;
    private static final int CIRCLE_RADIUS = 7;
    private Instance instance;
    private Solution solution;
    private long obj;
    private JLabel objLabel;
    private double maxX, minX, maxY, minY;
    private int xShift = 0, yShift = 0;
    /**
     * Instance units per pixel; after computeAxes both hold the same value.
     */
    private double compressionFactorX, compressionFactorY;
    private int width, height;
    private boolean mouseListenerAdded = false;

    private ArrayList<GuiCity> guiCities;
    private ArrayList<GuiEdge> guiEdges;

    public Panel(Instance instance, Solution solution, int w, int h, boolean isGeo) throws Exception {
        this.instance = instance;
        this.obj = solution.getObjective();
        this.solution = solution;
        this.objLabel = new JLabel("");
        objLabel.setText("Length: " + obj);
        objLabel.setFont(new Font("TimesRoman", Font.PLAIN, 20));
        objLabel.setLocation((width / 2) - 40, 20);
        add(objLabel);
        this.guiCities = new ArrayList<GuiCity>();
        this.guiEdges = new ArrayList<GuiEdge>();
        this.width = (w - 50);
        this.height = (h - 50);
        // latFactor is still 1.0 here; the scale actually used for drawing comes from the call in
        // computeData on each paint.
        computeAxes();

        // Stretch latitudes to compensate for longitude shrinking at the mean latitude
        // Two degrees per unit of latitude, 1/cos(60°) = 2.
        if (isGeo)
            this.latFactor = 1.0 / Math.cos((2.0 * Math.PI) / 360.0 * ((this.minY + this.maxY) / 2.0));
    }

    /**
     * Pads the coordinate range by 5% per side, then keeps the larger units-per-pixel ratio for
     * both axes and centres the other axis with a shift. Example: a 1000x500 area showing 100
     * units each way gives 0.1 and 0.2. 0.2 wins and xShift = 1000*(1-0.5)/2 = 250, so the map
     * spans x 250..750.
     */
    private void computeAxes() {

        this.maxX = solution.getInstance().getMaxX();
        this.maxY = solution.getInstance().getMaxY();
        this.minX = solution.getInstance().getMinX();
        this.minY = solution.getInstance().getMinY();
        double deltaX = (this.maxX - this.minX) * 0.05;
        double deltaY = (this.maxY - this.minY) * 0.05;
        this.maxX = this.maxX + deltaX;
        this.minX = this.minX - deltaX;
        this.maxY = this.maxY + deltaY;
        this.minY = this.minY - deltaY;
        compressionFactorX = (this.maxX - this.minX) / width;
        compressionFactorY = (this.maxY - this.minY) * this.latFactor / height;
        if (compressionFactorX < compressionFactorY) {
            xShift = (int) (width * (1 - compressionFactorX / compressionFactorY) / 2);
            yShift = 0;
            compressionFactorX = compressionFactorY;
        } else {
            yShift = (int) (height * (1 - compressionFactorY / compressionFactorX) / 2);
            xShift = 0;
            compressionFactorY = compressionFactorX;
        }
    }

    public void paintComponent(Graphics g) {
        try {
            computeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        build(g);
    }

    public void computeData() throws Exception {
        this.width = (getWidth() - 50);
        this.height = (getHeight() - 50);
        computeAxes();
        int idTown = solution.getSolution(0);
        int xTown = this.xShift + (int) ((instance.getX(idTown) - this.minX) / compressionFactorX);
        // Screen y grows downward, so the scaled latitude is subtracted from the bottom edge.
        int yTown = -this.yShift + this.height
                - (int) (((instance.getY(idTown) - this.minY) * this.latFactor) / compressionFactorY);

        guiCities.clear();
        guiCities.add(new GuiCity(instance.getLabel(idTown), xTown, yTown));
        guiEdges.clear();

        // Reads nbVertices positions from the solution; each step adds the city and the edge from
        // the previous one.
        for (int i = 1; i < instance.getNbVertices(); i++) {
            idTown = solution.getSolution(i);
            int xTownCurrent = this.xShift + (int) ((instance.getX(idTown) - this.minX) / compressionFactorX);
            int yTownCurrent = -this.yShift + this.height
                    - (int) (((instance.getY(idTown) - this.minY) * this.latFactor) / compressionFactorY);
            guiCities.add(new GuiCity(instance.getLabel(idTown), xTownCurrent, yTownCurrent));
            // fillOval takes the top-left corner, so adding the radius puts edge ends at dot
            // centres.
            guiEdges.add(new GuiEdge(xTown + CIRCLE_RADIUS, xTownCurrent + CIRCLE_RADIUS, yTown + CIRCLE_RADIUS,
                    yTownCurrent + CIRCLE_RADIUS));
            xTown = xTownCurrent;
            yTown = yTownCurrent;
        }
        // Closing edge from the last city back to the first.
        idTown = solution.getSolution(0);
        int xTownCurrent = this.xShift + (int) ((instance.getX(idTown) - this.minX) / compressionFactorX);
        int yTownCurrent = -this.yShift + this.height
                - (int) (((instance.getY(idTown) - this.minY) * this.latFactor) / compressionFactorY);
        guiEdges.add(new GuiEdge(xTown + CIRCLE_RADIUS, xTownCurrent + CIRCLE_RADIUS, yTown + CIRCLE_RADIUS,
                yTownCurrent + CIRCLE_RADIUS));

    }

    private void build(Graphics g) {
        // Clears the whole panel, since dots and lines are drawn directly onto it.
        g.clearRect(0, 0, getWidth(), getHeight());
        objLabel.setText("Length: " + obj);
        for (GuiCity city : guiCities) {
            g.fillOval(city.getX(), city.getY(), CIRCLE_RADIUS * 2, CIRCLE_RADIUS * 2);
        }
        for (GuiEdge edge : guiEdges) {
            g.drawLine(edge.getX1(), edge.getY1(), edge.getX2(), edge.getY2());
        }
        // build runs on every paint, so the flag keeps a single hover listener.
        if (!mouseListenerAdded) {
            addMouseMotionListener(new MouseMotionListener() {
                public void mouseMoved(MouseEvent e) {
                    int x = e.getX();
                    int y = e.getY();
                    String label = null;
                    for (GuiCity city : guiCities) {
                        // Hit test against each dot's bounding square. If dots overlap, the last
                        // one in list order wins. No hit gives null, which removes the tooltip.
                        if (x <= city.getX() + (CIRCLE_RADIUS * 2) && x >= city.getX()
                                && y <= city.getY() + (CIRCLE_RADIUS * 2) && y >= city.getY()) {
                            label = city.getLabel();
                        }
                    }
                    setToolTipText(label);
                }

                public void mouseDragged(MouseEvent e) {

                }
            });
            mouseListenerAdded = true;
        }
    }

    public void update(Solution data) throws Exception {
        // The new length reaches the label in build during the repaint.
        this.solution = data;
        this.obj = this.solution.getObjective();
        this.repaint();
        this.revalidate();
    }
}
