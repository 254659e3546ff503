package gui;

/**
 * A tour edge as Panel draws it, from (x1, y1) to (x2, y2) in panel pixels. The constructor takes
 * both x first, then both y.
 */
public class GuiEdge {

    /**
     * Although declared in constructor order, the getters pair the values as endpoints: (x1, y1)
     * is one end and (x2, y2) the other.
     */
    private int x1, x2, y1, y2;

    public GuiEdge(int x1, int x2, int y1, int y2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }
}
