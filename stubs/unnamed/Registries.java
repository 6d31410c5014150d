// Stand-in for a renamed Tink internal (Registry key-manager lookup); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registries {
    public static final Registries GLOBAL = new Registries();
    public final Map<String, KeyManagerEntry> managers = new ConcurrentHashMap<>();

    public interface KeyManagerEntry {
        Object getPrimitive(ProtoBytes value) throws GeneralSecurityException;
    }

    /**
     * Ignores primitiveClass; Tink's registry also throws when the manager lacks that primitive.
     */
    public KeyManagerEntry getKeyManager(Class primitiveClass, String typeUrl) throws GeneralSecurityException {
        KeyManagerEntry manager = this.managers.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return manager;
    }
}
