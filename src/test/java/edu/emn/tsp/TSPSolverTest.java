/*
 * Runs 2-opt on zigzag10 and on a temporary square, checking that each reported tour is strictly
 * shorter, stays unchanged, and that the final one is a permutation.
 */
package edu.emn.tsp;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class TSPSolverTest {

    /**
     * Reads only the first 10 positions, so it fits zigzag10 alone.
     */
    private static int[] tour(Solution solution) {
        int[] tour = new int[10];
        for (int i = 0; i < 10; i++)
            tour[i] = solution.getSolution(i);
        return tour;
    }

    @Test
    public void solveReportsEachShorterTourAndKeepsTheLast() throws Exception {
        Instance zigzag = new Instance("instances/zigzag10.tsp");
        TSPSolver solver = new TSPSolver(zigzag);
        List<Solution> reported = new ArrayList<Solution>();
        // Observers run inside solve, so the list is complete once solve returns.
        solver.addObserver((o, data) -> reported.add((Solution) data));
        // Starting from the file-order objective means the first report must already beat it.
        long previous = solver.getSolution().getObjective();
        solver.solve();

        assertTrue(reported.size() > 0);
        for (Solution solution : reported) {
            assertTrue(solution.getObjective() < previous);
            previous = solution.getObjective();
            // A reported tour never changes afterwards: its cities still give its length.
            assertEquals(previous, new Solution(zigzag, tour(solution)).getObjective());
        }
        // The last reported object is the very one getSolution keeps.
        assertSame(reported.get(reported.size() - 1), solver.getSolution());
        int[] cities = tour(solver.getSolution());
        Arrays.sort(cities);
        assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, cities);
    }

    @Test
    public void aSquareListedCrosswiseEndsOnItsPerimeter() throws Exception {
        Path square = Files.createTempFile("square", ".tsp");
        // With no header the file uses the plane rule; file order 0,0 then 10,10 then 10,0 then
        // 0,10 crosses itself, so 2-opt must reach the perimeter of 40.
        Files.writeString(square, "NODE_COORD_SECTION\n1 0 0\n2 10 10\n3 10 0\n4 0 10\nEOF\n");
        TSPSolver solver = new TSPSolver(new Instance(square.toString()));
        solver.solve();
        // Deleted before the assertion, so a wrong length still removes the file.
        Files.delete(square);
        assertEquals(40, solver.getSolution().getObjective());
    }
}
