// Stand-in for a renamed Tink internal (proto class registration); only what the bundled fragments call.
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProtoClasses {
    public static final Set<Class> REGISTERED = ConcurrentHashMap.newKeySet();

    private ProtoClasses() {
    }

    public static void register(Class protoClass) {
        REGISTERED.add(protoClass);
    }
}
