// Stand-in for a renamed protobuf-lite internal (MessageInfo); only what the bundled fragments call.
package unnamed;

public interface MessageSchemaInfo {
}
