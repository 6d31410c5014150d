// Stand-in for a renamed protobuf-lite internal (ArrayDecoders.Registers); only what the bundled fragments call.
package unnamed;

public interface WriteContext {
}
