// Stand-in for a renamed Dagger provider holder; only what the bundled fragments call.
package unnamed;

public final class Providers {
    public static final Providers SHARED = new Providers();
    public Object value;

    public Object get() {
        return this.value;
    }
}
