/*
 * Owns a working tour array, initially 0 to n−1, which solve rewrites in place. Every accepted
 * move publishes a fresh copy wrapped in a Solution, so observers and getSolution only ever see
 * snapshots. Observers run synchronously inside solve, on the caller's thread, right after each
 * move. getSolution is already valid before solve and returns the file-order tour. A second call
 * to solve starts from the current tour.
 */
package edu.emn.tsp;

import java.util.Observable;

/**
 * 2-opt local search, starting from the cities in file order. Each shorter tour is reported to the
 * observers as a new Solution, which is never changed afterwards.
 */
@SuppressWarnings("deprecation")
public class TSPSolver extends Observable {

    private Instance instance;
    private int[] tour;
    private Solution solution;

    public TSPSolver(Instance instance) {
        this.instance = instance;
        this.tour = new int[instance.getNbVertices()];
        for (int i = 0; i < tour.length; i++)
            tour[i] = i;
        this.solution = new Solution(instance, tour.clone());
    }

    /**
     * Replaces edges (a,b) and (c,d) by (a,c) and (b,d), reversing the stretch from b to c, as long
     * as one such move shortens the tour.
     */
    public void solve() {
        int n = tour.length;
        boolean improved = true;
        while (improved) {
            improved = false;
            // Distances are symmetric whole numbers, so each accepted move cuts the objective by
            // at least 1 and the outer loop must end; with i 0 and j n−1, d is a itself, both
            // sides are equal and no move happens.
            for (int i = 0; i < n - 1; i++) {
                for (int j = i + 2; j < n; j++) {
                    int a = tour[i], b = tour[i + 1], c = tour[j], d = tour[(j + 1) % n];
                    if (instance.getDistance(a, c) + instance.getDistance(b, d) < instance.getDistance(a, b)
                            + instance.getDistance(c, d)) {
                        // Swapping inward from i+1 and j reverses that stretch: a b x c d with i 0
                        // and j 3 becomes a c x b d.
                        for (int l = i + 1, r = j; l < r; l++, r--) {
                            int city = tour[l];
                            tour[l] = tour[r];
                            tour[r] = city;
                        }
                        solution = new Solution(instance, tour.clone());
                        // Without setChanged, notifyObservers would skip the observers.
                        setChanged();
                        notifyObservers(solution);
                        improved = true;
                    }
                }
            }
        }
    }

    public Instance getInstance() {
        return instance;
    }

    public Solution getSolution() {
        return solution;
    }
}
