// Stand-in for an unidentified bundled-library event callback (renamed library internal); only what the fragments call.
package unnamed;

public interface EventCallback {
    void onEvent(Object source);
}
