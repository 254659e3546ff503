/*
 * Keeps the tour array by reference and computes its closed length once, in the constructor, so
 * changing the array later would leave the objective stale; this is why TSPSolver hands over
 * copies.
 */
package edu.emn.tsp;

/**
 * A closed tour: the cities in visiting order, and its length back to the first city.
 */
public class Solution {

    private Instance instance;
    private int[] tour;
    private long objective = 0;

    public Solution(Instance instance, int[] tour) {
        this.instance = instance;
        this.tour = tour;
        // The modulo wraps the last city back to the first; an empty tour gives 0, and a single
        // city adds its distance to itself.
        for (int i = 0; i < tour.length; i++)
            objective += instance.getDistance(tour[i], tour[(i + 1) % tour.length]);
    }

    public Instance getInstance() {
        return instance;
    }

    public int getSolution(int i) {
        return tour[i];
    }

    public long getObjective() {
        return objective;
    }
}
