/*
 * Copy-on-write registry of primitive constructors and wrappers. Readers call getPrimitive on the
 * current snapshot taken from the AtomicReference, without locking. Each register method is
 * synchronized: it copies the current snapshot into a builder, adds one entry, and publishes a new
 * snapshot. A key that is already present is accepted only when the stored entry matches the new
 * one.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
    public static final PrimitiveRegistry INSTANCE = new PrimitiveRegistry();
    /**
     * Holds the current RegistrySnapshot. It is replaced as a whole, never edited in place.
     */
    public final AtomicReference registry;

    public PrimitiveRegistry() {
        // The initial snapshot comes from a fresh builder.
        RegistryBuilder builder = new RegistryBuilder(0);
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        this.registry = new AtomicReference(snapshot);
    }

    public final Object getPrimitive(ParcelWriter writer, Class primitiveClass) throws GeneralSecurityException {
        return ((RegistrySnapshot) this.registry.get()).getPrimitive(writer, primitiveClass);
    }

    public final synchronized void registerConstructor(PrimitiveFactory factory) throws GeneralSecurityException {
        RegistrySnapshot snapshot = (RegistrySnapshot) this.registry.get();
        RegistryBuilder builder = new RegistryBuilder(snapshot);
        HashMap hashMap = builder.constructors;
        if (factory != null) {
            ConstructorIndex index = new ConstructorIndex(factory.keyClass, factory.primitiveClass);
            if (hashMap.containsKey(index)) {
                PrimitiveFactory existing = (PrimitiveFactory) hashMap.get(index);
                // Re-registering is accepted only when the stored factory is the same object as
                // the new one and equals it; any other factory under this key goes to
                // Failures.throwWithSubject.
                if (!existing.equals(factory) || factory != existing) {
                    Failures.throwWithSubject(index, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                }
            } else {
                hashMap.put(index, factory);
            }
        } else {
            Failures.throwNullPointer("primitive constructor must be non-null");
        }
        // The new snapshot is published only after the checks, as the last step.
        RegistrySnapshot updated = new RegistrySnapshot(builder);
        this.registry.set(updated);
    }

    public final synchronized void registerWrapper(WrapperEntry wrapper) throws GeneralSecurityException {
        RegistrySnapshot snapshot = (RegistrySnapshot) this.registry.get();
        RegistryBuilder builder = new RegistryBuilder(snapshot);
        HashMap hashMap = builder.wrappers;
        Class cls;
        // The wrapper kind picks the primitive class used as key: 0 cipher, 1 deterministic
        // cipher, 2 MAC, and any other value signature.
        switch (wrapper.kind) {
            case 0:
                cls = CipherPrimitive.class;
                break;
            case 1:
                cls = DeterministicCipherPrimitive.class;
                break;
            case 2:
                cls = MacPrimitive.class;
                break;
            default:
                cls = SignaturePrimitive.class;
                break;
        }
        if (hashMap.containsKey(cls)) {
            WrapperEntry existing = (WrapperEntry) hashMap.get(cls);
            // Both directions of equals must hold for a repeat registration to pass.
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                Failures.throwWithSubject(cls, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type");
            }
        } else {
            hashMap.put(cls, wrapper);
        }
        RegistrySnapshot updated = new RegistrySnapshot(builder);
        this.registry.set(updated);
    }
}
