/*
 * Paints a Panel into an offscreen 450 by 250 image and checks pixels near the expected city and
 * edge positions. It also checks hover tooltips and the effect of update on both the drawing and
 * the length label.
 */
package gui;

import static org.junit.Assert.*;

import edu.emn.tsp.Instance;
import edu.emn.tsp.Solution;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class PanelTest {

    private static final int[] FILE_ORDER = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    private Instance instance;
    private Panel panel;

    @Before
    public void setUp() throws Exception {
        instance = new Instance("instances/zigzag10.tsp");
        // Built for another size, as the frame builds it: painting follows the current size.
        panel = new Panel(instance, new Solution(instance, FILE_ORDER), 1000, 800, false);
        // This size differs from the 1000 by 800 passed to the constructor, so the pixel helpers
        // follow 450 by 250.
        panel.setSize(450, 250);
    }

    // Oval centres: zigzag10's 0..100, padded by 5% a side, over 200 pixels, 100 in from the left.
    private static int px(double x) {
        // Worked values: px(0) is 107 plus 9, giving 116, and px(100) is 107 plus 190, giving 297;
        // py(0) is 198 and py(100) is 17.
        return 107 + (int) ((x + 5) * 200 / 110);
    }

    private static int py(double y) {
        return 207 - (int) ((y + 5) * 200 / 110);
    }

    private BufferedImage paint() {
        BufferedImage image = new BufferedImage(450, 250, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        panel.paint(g);
        return image;
    }

    private static boolean drawn(BufferedImage image, int x, int y) {
        // A 3 by 3 neighbourhood tolerates one pixel of rounding between these helpers and the
        // panel's own arithmetic.
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (image.getRGB(x + dx, y + dy) != Color.WHITE.getRGB())
                    return true;
        return false;
    }

    @Test
    public void drawsEachCityAndTheClosedTourAtTheCurrentSize() {
        BufferedImage image = paint();
        for (int a = 0; a < 10; a++) {
            int b = (a + 1) % 10;
            assertTrue("city " + a, drawn(image, px(instance.getX(a)), py(instance.getY(a))));
            assertTrue("edge from " + a, drawn(image, (px(instance.getX(a)) + px(instance.getX(b))) / 2,
                    (py(instance.getY(a)) + py(instance.getY(b))) / 2));
        }
    }

    @Test
    public void hoveringACityShowsItsLabel() {
        paint();
        // (75, 100) is city index 3, so its label "4" must appear.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, px(75), py(100), 0, false));
        assertEquals("4", panel.getToolTipText());
    }

    @Test
    public void updateShowsTheNewTourAndLength() throws Exception {
        // File order has the diagonal from city 0 at (0,0) to city 1 at (100,100), which passes
        // (50,50).
        assertTrue(drawn(paint(), px(50), py(50)));
        // The new tour has no 0-to-1 edge, so after update that pixel must be blank, and the
        // tour's length is 400.
        panel.update(new Solution(instance, new int[] { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 }));
        BufferedImage image = paint();
        assertFalse(drawn(image, px(50), py(50)));
        assertTrue(drawn(image, px(100), py(50)));
        assertEquals("Length: 400", ((JLabel) panel.getComponent(0)).getText());
    }
}
