// Stand-in for a renamed Dagger component internal; only what the bundled fragments call.
package unnamed;

public final class Component {
    public final Component parent;
    public final int kind;

    public Component(Component parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }
}
