// Stand-in for a renamed protobuf-lite internal (Writer); only what the bundled fragments call.
package unnamed;

public interface MessageWriter {
}
