// Stand-in for a renamed Tink internal (an enum-like base with name and value); only what the bundled fragments call.
package unnamed;

public class EnumBase {
    public final String name;
    public final int value;

    public EnumBase(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
