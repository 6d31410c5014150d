/*
 * Holds a single MacPrimitive in a final field set by the constructor.
 */
package unnamed;

public final class ProtoHolder {
    public final MacPrimitive protoValue;

    public ProtoHolder(MacPrimitive value, int i) {
        this.protoValue = value;
    }
}
