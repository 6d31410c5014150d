// Stand-in for a renamed protobuf-lite internal (ByteString); only what the bundled fragments call.
package unnamed;

public class ByteData {
}
