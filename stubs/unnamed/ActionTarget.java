// Stand-in for an unidentified bundled-library internal (a task target with a ready flag and flush()); only what the bundled fragments call.
package unnamed;

public class ActionTarget {
    public boolean ready;

    public void flush() {
    }
}
