// Stand-in for an unidentified bundled-library internal (a callback taking an int); only what the bundled fragments call.
package unnamed;

public interface Callback {
    void handle(int code);
}
