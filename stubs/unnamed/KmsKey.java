// Stand-in for a renamed Tink internal (LegacyKmsAeadKey); only what the bundled fragments call.
package unnamed;

public abstract class KmsKey extends CoroutineBase {
    public KmsParameters parameters;
    public ManagedStore outputPrefix;
}
