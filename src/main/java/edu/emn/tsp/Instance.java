/*
 * Parses a TSPLIB-style file into three parallel lists, indexed by each city's position in the
 * file, and answers distance and bounding-box queries on them. The constructor reads header lines
 * up to NODE_COORD_SECTION and keeps only whether EDGE_WEIGHT_TYPE is GEO. That one flag then
 * decides both how each coordinate line is stored and which distance rule getDistance applies.
 * Index i means the i-th coordinate line, not the label, so callers pass positions.
 */
package edu.emn.tsp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Cities read from a TSPLIB-style file. EUC_2D files give x then y; GEO files give latitude then
 * longitude in DDD.MM, kept here as x = longitude and y = latitude in decimal degrees.
 */
public class Instance {

    private static final double PI = 3.141592;
    private static final double EARTH_RADIUS = 6378.388;

    private boolean geographic = false;
    private ArrayList<String> labels = new ArrayList<String>();
    private ArrayList<Double> xs = new ArrayList<Double>();
    private ArrayList<Double> ys = new ArrayList<Double>();

    public Instance(String fileName) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
            String line;
            // Any other EDGE_WEIGHT_TYPE value, or no such header at all, leaves the plane rule.
            while ((line = reader.readLine()) != null && !line.trim().equals("NODE_COORD_SECTION")) {
                String[] keyValue = line.split(":", 2);
                if (keyValue[0].trim().equals("EDGE_WEIGHT_TYPE"))
                    geographic = keyValue[1].trim().equals("GEO");
            }
            while ((line = reader.readLine()) != null && !line.trim().equals("EOF")) {
                // Each line splits on whitespace into label, first number and second number, and
                // any extra fields are ignored; reading stops at an EOF line or at the end of the
                // stream.
                String[] words = line.trim().split("\\s+");
                labels.add(words[0]);
                double first = Double.parseDouble(words[1]);
                double second = Double.parseDouble(words[2]);
                xs.add(geographic ? decimalDegrees(second) : first);
                ys.add(geographic ? decimalDegrees(first) : second);
            }
        }
    }

    /** DDD.MM to decimal degrees: 16.30 is 16 degrees 30 minutes, 16.5. */
    private static double decimalDegrees(double dddmm) {
        int degrees = (int) dddmm;
        // The cast truncates toward zero, so a negative value such as -16.30 gives -16 plus -0.5,
        // which is -16.5, mirroring the positive case.
        return degrees + (dddmm - degrees) * 100 / 60;
    }

    private static double radians(double degrees) {
        return PI * degrees / 180.0;
    }

    /** EUC_2D: the plane distance, rounded. GEO: TSPLIB's great-circle distance in km. */
    public long getDistance(int i, int j) {
        if (!geographic)
            return Math.round(Math.hypot(getX(i) - getX(j), getY(i) - getY(j)));
        // q1 uses the longitude difference (x), while q2 and q3 use the latitude difference and
        // sum (y); adding 1.0 before the cast truncates, so 152.3 becomes 153.
        double q1 = Math.cos(radians(getX(i)) - radians(getX(j)));
        double q2 = Math.cos(radians(getY(i)) - radians(getY(j)));
        double q3 = Math.cos(radians(getY(i)) + radians(getY(j)));
        return (long) (EARTH_RADIUS * Math.acos(0.5 * ((1 + q1) * q2 - (1 - q1) * q3)) + 1.0);
    }

    public boolean isGeographic() {
        return geographic;
    }

    public int getNbVertices() {
        return labels.size();
    }

    public String getLabel(int i) {
        return labels.get(i);
    }

    public double getX(int i) {
        return xs.get(i);
    }

    public double getY(int i) {
        return ys.get(i);
    }

    public double getMinX() {
        // Collections.min and max throw NoSuchElementException when no cities were read.
        return Collections.min(xs);
    }

    public double getMaxX() {
        return Collections.max(xs);
    }

    public double getMinY() {
        return Collections.min(ys);
    }

    public double getMaxY() {
        return Collections.max(ys);
    }
}
