/*
 * Starts the program as a user would, then compares the window's length label with an independent
 * solve of the same file. Main.main solves on the test thread, so the frame exists by the time it
 * is looked up.
 */
package gui;

import static org.junit.Assert.*;

import edu.emn.tsp.Instance;
import edu.emn.tsp.TSPSolver;

import java.awt.Frame;

import javax.swing.JLabel;

import org.junit.Test;

public class MainTest {

    @Test
    public void startShowsTheSolvedTourLength() throws Exception {
        Main.main(new String[] { "instances/burma14.tsp" });
        // The solver is deterministic: a second run ends on the same tour as the one in the window.
        TSPSolver solver = new TSPSolver(new Instance("instances/burma14.tsp"));
        solver.solve();
        String expected = "Length: " + solver.getSolution().getObjective();

        MainFrame frame = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof MainFrame)
                frame = (MainFrame) f;
        try {
            assertTrue(frame.isVisible());
            assertEquals("TSPLab", frame.getTitle());
            // The length label is taken to be the content pane's first component.
            JLabel length = (JLabel) frame.getContentPane().getComponent(0);
            // Polls every 50 ms for up to 5 seconds instead of reading once, so a label set after
            // main returns still passes.
            long deadline = System.currentTimeMillis() + 5000;
            while (!expected.equals(length.getText()) && System.currentTimeMillis() < deadline)
                Thread.sleep(50);
            assertEquals(expected, length.getText());
        } finally {
            // Disposing in finally closes the window even when an assertion fails.
            frame.dispose();
        }
    }
}
