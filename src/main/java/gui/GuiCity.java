/*
 * Holds a label and a pixel position fixed at construction, with no setters, so a drawn city never
 * moves.
 */
package gui;

/**
 * A city as Panel draws it: its label and the top-left corner of its oval, in panel pixels.
 */
public class GuiCity {

    private String label;
    private int x, y;

    public GuiCity(String label, int x, int y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }

    public String getLabel() {
        return label;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
