// Stand-in for a renamed Tink internal (internal.OutputPrefixUtil); only what the bundled fragments call.
package unnamed;

public final class OutputPrefixes {
    private OutputPrefixes() {
    }

    public static ManagedStore prefixFor(OutputPrefix type, Integer idRequirement) {
        if (type == OutputPrefix.TINK) {
            int id = idRequirement;
            return ManagedStore.wrap(new byte[] {1, (byte) (id >>> 24), (byte) (id >>> 16), (byte) (id >>> 8), (byte) id});
        }
        return ManagedStore.wrap(new byte[0]);
    }
}
