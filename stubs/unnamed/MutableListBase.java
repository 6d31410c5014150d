// Stand-in for a renamed protobuf-lite internal (AbstractProtobufList); only what the bundled fragments call.
package unnamed;

import java.util.AbstractList;

public abstract class MutableListBase extends AbstractList implements CopyableList {
    public boolean isMutable;

    public MutableListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
