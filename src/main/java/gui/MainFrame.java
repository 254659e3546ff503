/*
 * Opens a window sized to the usable screen area that draws a TSP instance with its tour, and
 * redraws it whenever a watched Observable reports a new solution. The frame only builds the
 * window and passes each notified Solution to its Panel.
 */
package gui;

import edu.emn.tsp.Instance;
import edu.emn.tsp.Solution;
import edu.emn.tsp.TSPSolver;

import java.awt.GraphicsEnvironment;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;

public class MainFrame extends JFrame implements Observer {

    private static final long serialVersionUID = 1L;
    private Panel panel;

    @SuppressWarnings("deprecation")
    public MainFrame(TSPSolver tsp) throws Exception {
        // getMaximumWindowBounds is the screen area left free by taskbars and docks, so the window
        // starts out filling it.
        int width = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
        int height = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
        build(tsp.getInstance(), tsp.getSolution(), width, height, tsp.getInstance().isGeographic());
    }

    private void build(Instance instance, Solution solution, int width, int height, boolean isGeo) throws Exception {
        setTitle("TSPLab");
        setSize(width, height);
        setResizable(true);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        panel = new Panel(instance, solution, width, height, isGeo);
        setContentPane(panel);
        setVisible(true);
    }

    public void update(Observable o, Object data) {
        try {
            // The notified object must be a Solution; anything else fails the cast and is only
            // printed.
            panel.update((Solution) data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
