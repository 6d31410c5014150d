// Stand-in for a renamed protobuf-lite internal (MapFieldLite); only what the bundled fragments call.
package unnamed;

import java.util.LinkedHashMap;

public class ProtoMapField extends LinkedHashMap {
    public boolean isMutable = true;

    public ProtoMapField mutableCopy() {
        ProtoMapField copy = new ProtoMapField();
        copy.putAll(this);
        return copy;
    }

    public void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
