/*
 * The observer is registered before solve, so the frame receives every shorter tour; a missing
 * argument throws ArrayIndexOutOfBoundsException.
 */
package gui;

import edu.emn.tsp.Instance;
import edu.emn.tsp.TSPSolver;

/**
 * Starts the lab on the instance file named by the first argument.
 */
public class Main {

    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        Instance instance = new Instance(args[0]);
        TSPSolver solver = new TSPSolver(instance);
        solver.addObserver(new MainFrame(solver));
        solver.solve();
    }
}
