// Stand-in for a renamed protobuf-lite internal (RawMessageInfo); only what the bundled fragments call.
package unnamed;

public final class MessageLayoutInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageLayoutInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
