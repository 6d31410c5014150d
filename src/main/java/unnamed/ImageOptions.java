/*
 * Message type holding a source config, a target config and an encoding format stored as its int
 * value. A shared default instance is registered with Registry in the static initializer and backs
 * newBuilder and getDefaultInstance. The static setters change the given message in place, and the
 * getters substitute defaults for unset submessages.
 */
package unnamed;

public final class ImageOptions extends Registry {
    private static final ImageOptions DEFAULT_INSTANCE = new ImageOptions();
    /**
     * Bit 1 marks the source config as set and bit 2 the target config. The format has no bit.
     */
    private int bitField0;
    private SourceConfigMessage sourceConfig_;
    private TargetConfigMessage targetConfig_;
    private int formatValue;

    static {
        Registry.registerDefault(ImageOptions.class, DEFAULT_INSTANCE);
    }

    public static void setFormat(ImageOptions options, EncodingFormat format) {
        // UNRECOGNIZED cannot be stored. If invalidEnumValue returns, throw null raises a
        // NullPointerException, so the assignment below is never reached.
        if (format == EncodingFormat.UNRECOGNIZED) {
            ProtoErrors.invalidEnumValue();
            throw null;
        }
        options.formatValue = format.value;
    }

    public static void setSourceConfig(ImageOptions options, SourceConfigMessage sourceConfig) {
        options.sourceConfig_ = sourceConfig;
        options.bitField0 |= 1;
    }

    public static ImageOptionsBuilder newBuilder() {
        return (ImageOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ImageOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTargetConfig(ImageOptions options, TargetConfigMessage targetConfig) {
        options.targetConfig_ = targetConfig;
        options.bitField0 |= 2;
    }

    public final EncodingFormat getFormat() {
        int value = this.formatValue;
        EncodingFormat format = null;
        // Maps 0 to UNKNOWN_FORMAT, 1 to UNCOMPRESSED, 2 to COMPRESSED and 3 to the remaining
        // named constant. Any other value, for example 7, yields UNRECOGNIZED instead of null.
        if (value != 0) {
            if (value == 1) {
                format = EncodingFormat.UNCOMPRESSED;
            } else if (value == 2) {
                format = EncodingFormat.COMPRESSED;
            } else if (value != 3) {
                format = null;
            } else {
                format = EncodingFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
            }
        } else {
            format = EncodingFormat.UNKNOWN_FORMAT;
        }
        return format == null ? EncodingFormat.UNRECOGNIZED : format;
    }

    public final TargetConfigMessage getTargetConfig() {
        // Never returns null: an unset target config reads as TargetConfigMessage's default.
        TargetConfigMessage targetConfig = this.targetConfig_;
        return targetConfig == null ? TargetConfigMessage.defaultInstance() : targetConfig;
    }

    public final SourceConfigMessage getSourceConfig() {
        // Never returns null: an unset source config reads as SourceConfigMessage's default.
        SourceConfigMessage sourceConfig = this.sourceConfig_;
        return sourceConfig == null ? SourceConfigMessage.defaultInstance() : sourceConfig;
    }

    @Override
    public final Object handleMethod(int method) {
        // Uses the same shifted numbering as the other messages. Method 3 returns schema info, 4 a
        // new message, 5 a new builder, 6 the default, and anything else null.
        int index = method - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ImageOptionsBuilder(DEFAULT_INSTANCE);
            }
            return new ImageOptions();
        }
        return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
