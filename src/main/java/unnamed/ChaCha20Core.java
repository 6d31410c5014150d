/*
 * ChaCha20 core arithmetic: 32-bit quarter rounds, twenty rounds of column and diagonal mixing,
 * and HChaCha20, which turns a 32-byte key and a 16-byte nonce into a 32-byte subkey.
 * littleEndianInts reads byte input as little-endian 32-bit words, and hChaCha20Subkey writes the
 * result back in the same order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaCha20Core {
    public static final int[] SIGMA = littleEndianInts(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    /**
     * Each step adds, XORs and rotates left. A shift of -16 equals a shift of 16, because Java
     * uses only the low five bits of an int shift count, so (x << -16) | (x >>> 16) rotates by 16;
     * the later steps rotate by 12, 8 and 7.
     */
    public static void quarterRound(int[] state, int i, int i2, int i3, int i4) {
        int i5 = state[i];
        int i6 = state[i2];
        int i7 = i5 + i6;
        state[i] = i7;
        int i8 = state[i4] ^ i7;
        state[i4] = ((i8 << (-16)) | (i8 >>> 16));
        int i9 = state[i3] + state[i4];
        state[i3] = i9;
        int i10 = state[i2] ^ i9;
        state[i2] = ((i10 << 12) | (i10 >>> (-12)));
        int i11 = state[i] + state[i2];
        state[i] = i11;
        int i12 = state[i4] ^ i11;
        state[i4] = ((i12 << 8) | (i12 >>> (-8)));
        int i13 = state[i3] + state[i4];
        state[i3] = i13;
        int i14 = state[i2] ^ i13;
        state[i2] = ((i14 << 7) | (i14 >>> (-7)));
    }

    public static void doubleRound(int[] state) {
        // Ten passes of four column and four diagonal quarter rounds give twenty rounds, mixing
        // the state in place.
        for (int i = 0; i < 10; i++) {
            quarterRound(state, 0, 4, 8, 12);
            quarterRound(state, 1, 5, 9, 13);
            quarterRound(state, 2, 6, 10, 14);
            quarterRound(state, 3, 7, 11, 15);
            quarterRound(state, 0, 5, 10, 15);
            quarterRound(state, 1, 6, 11, 12);
            quarterRound(state, 2, 7, 8, 13);
            quarterRound(state, 3, 4, 9, 14);
        }
    }

    public static byte[] hChaCha20Subkey(byte[] key, byte[] nonce) {
        int[] subkey = hChaCha20(littleEndianInts(key), littleEndianInts(nonce));
        // Eight output words become 32 bytes, each written little-endian.
        ByteBuffer order = ByteBuffer.allocate(subkey.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        order.asIntBuffer().put(subkey);
        return order.array();
    }

    /**
     * key must hold at least 8 words and nonce at least 4, otherwise an index exception is thrown.
     * The result is words 0 to 3 and 12 to 15 of the mixed state, packed into one 8-word array,
     * with no addition of the input state.
     */
    public static int[] hChaCha20(int[] key, int[] nonce) {
        int[] state = new int[16];
        int[] sigma = SIGMA;
        System.arraycopy(sigma, 0, state, 0, sigma.length);
        System.arraycopy(key, 0, state, SIGMA.length, 8);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];
        doubleRound(state);
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];
        return Arrays.copyOf(state, 8);
    }

    public static int[] littleEndianInts(byte[] bytes) {
        // Only lengths divisible by 4 are accepted: a 32-byte key gives 8 words and a 16-byte
        // nonce gives 4.
        if ((bytes.length & 3) == 0) {
            IntBuffer asIntBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            int[] ints = new int[asIntBuffer.remaining()];
            asIntBuffer.get(ints);
            return ints;
        }
        TripErrors.invalidInput("invalid input length");
        return null;
    }

}
