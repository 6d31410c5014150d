// Stand-in for a renamed Dagger component holder; only what the bundled fragments call.
package unnamed;

public final class ComponentHolder {
    public final Component component;

    public ComponentHolder(Component component) {
        this.component = component;
    }
}
