// Stand-in for a renamed protobuf-lite internal (a generated message Builder); only what the bundled fragments call.
package unnamed;

public final class ObservationExportBuilder {
    public final ObservationExport defaultInstance;

    public ObservationExportBuilder(ObservationExport defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
