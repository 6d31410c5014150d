// Stand-in for a renamed protobuf-lite internal (an unknown-enum-value helper); only what the bundled fragments call.
package unnamed;

public final class ProtoErrors {
    private ProtoErrors() {
    }

    public static void invalidEnumValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
