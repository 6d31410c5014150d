// Stand-in for an unidentified bundled-library internal (a runnable task (run())); only what the bundled fragments call.
package unnamed;

public interface Task {
    void run();
}
