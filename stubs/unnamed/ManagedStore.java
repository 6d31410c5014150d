// Stand-in for a renamed Tink internal (util.Bytes); only what the bundled fragments call.
package unnamed;

import java.util.Arrays;

public final class ManagedStore {
    public final byte[] data;

    public ManagedStore(byte[] data) {
        this.data = data;
    }

    public static ManagedStore wrap(byte[] bytes) {
        return new ManagedStore(Arrays.copyOf(bytes, bytes.length));
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(this.data, this.data.length);
    }
}
