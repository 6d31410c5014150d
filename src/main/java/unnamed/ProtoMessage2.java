/*
 * Message type with an optional config field and an int flags field. Its single DEFAULT_INSTANCE
 * is created and registered with Registry when the class loads. Parsing, builders and new
 * instances all start from that default, and the Registry base obtains them by calling dispatch.
 */
package unnamed;

public final class ProtoMessage2 extends Registry {
    private int bitField;
    private ConfigMessage config;
    private int flags;
    public static final int TAG_NUMBER = 0;
    private static final ProtoMessage2 DEFAULT_INSTANCE;

    public static void setConfig(ProtoMessage2 message, ConfigMessage config) {
        message.config = config;
        // Bit 0 of bitField records that config was set. getConfig does not read the bit; it falls
        // back to the default when the field is null.
        message.bitField |= 1;
    }

    public static ProtoMessage2 parseFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws RetryableIoException {
        return (ProtoMessage2) Registry.parsePartialFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Message info, new instance, builder and default instance by method index.
    @Override
    public final Object dispatch(int i2) {
        // The index is shifted down by one, so dispatch(3) returns the message info and
        // dispatch(6) the default instance. Unknown indices give null.
        switch (i2 - 1) {
            case 2:
                Object[] objArr = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage config = this.config;
        if (config == null) {
            return ConfigMessage.getDefaultInstance();
        }
        return config;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.newInstance();
    }

    static {
        ProtoMessage2 instance = new ProtoMessage2();
        DEFAULT_INSTANCE = instance;
        Registry.register(ProtoMessage2.class, instance);
    }
}
