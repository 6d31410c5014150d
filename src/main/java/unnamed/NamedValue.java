/*
 * Immutable pair of a name and its Tag value.
 */
package unnamed;

public final class NamedValue {
    public final Tag value;
    public final String name;

    public NamedValue(String name, Tag value) {
        this.value = value;
        this.name = name;
    }
}
