// Stand-in for a renamed protobuf-lite internal (a generated message Builder); only what the bundled fragments call.
package unnamed;

public final class ImageOptionsBuilder {
    public final ImageOptions defaultInstance;

    public ImageOptionsBuilder(ImageOptions defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
