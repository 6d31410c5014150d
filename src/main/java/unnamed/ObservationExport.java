/*
 * Message type with an int version and an optional Metadata field, tied to Registry through a
 * default instance registered when the class loads. newBuilder and parseFrom both start from that
 * default instance. Registry calls dynamicMethod to get layout info, a new message, a builder or
 * the default instance.
 */
package unnamed;

public final class ObservationExport
extends Registry {
    private static final ObservationExport DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private Metadata metadata;

    static {
        ObservationExport observationExport = new ObservationExport();
        DEFAULT_INSTANCE = observationExport;
        Registry.registerDefaultInstance(ObservationExport.class, observationExport);
    }

    public static ObservationExportBuilder newBuilder() {
        return (ObservationExportBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ObservationExport parseFrom(ImmutableBytes bytes, ExtensionLookup extensions) throws InvalidMessageException {
        return (ObservationExport) Registry.parseFrom(DEFAULT_INSTANCE, bytes, extensions);
    }

    public static void setVersion(ObservationExport observationExport, int n) {
        observationExport.version = n;
    }

    public static void setMetadata(ObservationExport observationExport, Metadata metadata) {
        observationExport.metadata = metadata;
        // Bit 1 of bitField0 records that metadata was set, while setVersion sets no bit.
        observationExport.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Dispatches on n - 1: 2 gives layout info, 3 a new empty message, 4 a builder, 5 the
        // default instance, and anything else null. For example, n = 5 yields a builder.
        int n2 = n - 1;
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    return n2 != 5 ? null : (Object) DEFAULT_INSTANCE;
                }
                return new ObservationExportBuilder(DEFAULT_INSTANCE);
            }
            return new ObservationExport();
        }
        Object[] objectArray = new Object[]{"", "", ""};
        ObservationExport observationExport = DEFAULT_INSTANCE;
        return new MessageLayoutInfo(observationExport, "", objectArray);
    }

    public final int getVersion() {
        return this.version;
    }

    public final Metadata getMetadata() {
        Metadata metadata = this.metadata;
        // Unset metadata reads as Metadata's default instance rather than null.
        Metadata metadata2 = metadata == null ? Metadata.getDefaultInstance() : metadata;
        return metadata2;
    }
}
