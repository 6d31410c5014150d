// Stand-in for an unidentified bundled-library internal (a value with an enabled flag); only what the bundled fragments call.
package unnamed;

public class Toggle {
    public boolean enabled;
}
