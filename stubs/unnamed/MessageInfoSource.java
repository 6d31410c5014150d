// Stand-in for a renamed protobuf-lite internal (MessageInfoFactory); only what the bundled fragments call.
package unnamed;

public interface MessageInfoSource {
    boolean isSupported(Class clazz);

    MessageSchemaInfo createMessageInfo(Class clazz);
}
