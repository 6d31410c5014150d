// Stand-in for a renamed protobuf-lite internal (Reader); only what the bundled fragments call.
package unnamed;

public interface MessageReader {
}
