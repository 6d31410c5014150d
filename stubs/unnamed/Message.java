// Stand-in for a renamed protobuf-lite internal (a schema message type); only what the bundled fragments call.
package unnamed;

public interface Message {
}
