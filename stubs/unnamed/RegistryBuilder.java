// Stand-in for a renamed Tink internal (PrimitiveRegistry.Builder); only what the bundled fragments call.
package unnamed;

import java.util.HashMap;

public final class RegistryBuilder {
    public final HashMap constructors;
    public final HashMap wrappers;

    public RegistryBuilder(int kind) {
        this.constructors = new HashMap();
        this.wrappers = new HashMap();
    }

    public RegistryBuilder(RegistrySnapshot snapshot) {
        this.constructors = new HashMap(snapshot.constructors);
        this.wrappers = new HashMap(snapshot.wrappers);
    }
}
