/*
 * Checks parsing of both file kinds, the two distance rules, the closed-tour objective, and the
 * error for a missing file. Indices count file lines from zero, so label "9" sits at index 8.
 */
package edu.emn.tsp;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

/** Instance and the Solution built on it. */
public class InstanceTest {

    /**
     * Tolerance for comparing parsed and converted doubles.
     */
    private static final double EPS = 1e-9;

    @Test
    public void readsEachKindOfFile() throws IOException {
        Instance plane = new Instance("instances/zigzag10.tsp");
        assertFalse(plane.isGeographic());
        // City index 3 of the plane file is (75, 100), stored as written since the file is not
        // GEO.
        assertEquals(75, plane.getX(3), EPS);
        assertEquals(100, plane.getY(3), EPS);
        Instance burma = new Instance("instances/burma14.tsp");
        assertTrue(burma.isGeographic());
        assertEquals(14, burma.getNbVertices());
        // City 9 is "16.30 97.38": latitude, then longitude, in DDD.MM.
        assertEquals("9", burma.getLabel(8));
        // x is the second number, the longitude, so GEO files store their coordinates swapped;
        // 16.30 becomes y 16.5.
        assertEquals(97 + 38 / 60.0, burma.getX(8), EPS);
        assertEquals(16.5, burma.getY(8), EPS);
        assertEquals(92 + 54 / 60.0, burma.getMinX(), EPS);
        assertEquals(98 + 12 / 60.0, burma.getMaxX(), EPS);
        assertEquals(14 + 5 / 60.0, burma.getMinY(), EPS);
        assertEquals(25 + 23 / 60.0, burma.getMaxY(), EPS);
    }

    @Test
    public void distancesFollowEachRule() throws IOException {
        Instance plane = new Instance("instances/zigzag10.tsp");
        // (0,0) to (100,100) is 141.42; (0,0) to (50,100) is 111.80.
        assertEquals(141, plane.getDistance(0, 1));
        assertEquals(112, plane.getDistance(0, 5));
        // GEO distances add 1 before truncating, so this pair gives a whole number of kilometres.
        assertEquals(153, new Instance("instances/burma14.tsp").getDistance(0, 1));
    }

    @Test
    public void objectiveIsTheClosedTourLength() throws IOException {
        Instance plane = new Instance("instances/zigzag10.tsp");
        // 141 + 125 + 112 + 103 + 100 + 103 + 112 + 125 + 141, and 100 back from (0,100) to (0,0).
        assertEquals(1162, new Solution(plane, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }).getObjective());
        // A permutation of all 14 indices, closed back to index 0 by Solution.
        int[] best = { 0, 1, 13, 2, 3, 4, 5, 11, 6, 12, 7, 10, 8, 9 };
        assertEquals(3323, new Solution(new Instance("instances/burma14.tsp"), best).getObjective());
    }

    @Test
    public void aMissingFileRaisesAnErrorNamingIt() {
        try {
            new Instance("instances/missing.tsp");
            fail();
        } catch (IOException e) {
            // The check relies on FileReader's FileNotFoundException carrying the path in its
            // message.
            assertTrue(e.getMessage().contains("instances/missing.tsp"));
        }
    }
}
