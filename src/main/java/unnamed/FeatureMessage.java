/*
 * Message type with a source info submessage and an int crop mode. The static initializer
 * registers a shared default instance with Registry. newBuilder and parseFrom both start from that
 * instance, and handleMethod answers Registry's numbered requests.
 */
package unnamed;

public final class FeatureMessage extends Registry {
    private static final FeatureMessage DEFAULT_INSTANCE = new FeatureMessage();
    /**
     * Bit 1 records that sourceInfo_ was set. setCropMode sets no bit.
     */
    private int bitField0;
    private SourceInfoMessage sourceInfo_;
    private int cropMode_;

    static {
        Registry.registerDefault(FeatureMessage.class, DEFAULT_INSTANCE);
    }

    public static FeatureMessageBuilder newBuilder() {
        return (FeatureMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FeatureMessage parseFrom(ByteData data, ExtensionSet extensions) throws RetryableIoException {
        return (FeatureMessage) Registry.parseMessage(DEFAULT_INSTANCE, data, extensions);
    }

    /**
     * Static setters change the given message in place rather than returning a copy.
     */
    public static void setCropMode(FeatureMessage message, int cropMode) {
        message.cropMode_ = cropMode;
    }

    public static void setSourceInfo(FeatureMessage message, SourceInfoMessage sourceInfo) {
        message.sourceInfo_ = sourceInfo;
        message.bitField0 |= 1;
    }

    public final int getCropMode() {
        return this.cropMode_;
    }

    /**
     * Never returns null: an unset submessage reads as SourceInfoMessage's default.
     */
    public final SourceInfoMessage getSourceInfo() {
        SourceInfoMessage sourceInfo = this.sourceInfo_;
        return sourceInfo == null ? SourceInfoMessage.defaultInstance() : sourceInfo;
    }

    @Override
    public final Object handleMethod(int method) {
        // method is shifted down by one. Method 3 returns schema info, 4 a new empty message, 5 a
        // new builder, 6 the default instance, and any other value null.
        int index = method - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new FeatureMessageBuilder(DEFAULT_INSTANCE);
            }
            return new FeatureMessage();
        }
        return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
