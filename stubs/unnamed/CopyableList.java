// Stand-in for a renamed protobuf-lite internal (Internal.ProtobufList); only what the bundled fragments call.
package unnamed;

public interface CopyableList {
    CopyableList mutableCopyWithCapacity(int capacity);
}
