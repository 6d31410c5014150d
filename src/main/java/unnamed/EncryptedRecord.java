/*
 * Immutable pair of IV and sealed bytes; opening a record needs both, plus the same AAD used when
 * sealing.
 */
package unnamed;

/**
 * One sealed trip journal record: the IV chosen by the cipher provider and the AES-GCM ciphertext
 * with its 128-bit tag.
 */
public final class EncryptedRecord {
    public final byte[] iv;
    public final byte[] cipher;

    public EncryptedRecord(byte[] iv, byte[] cipher) {
        this.iv = iv;
        this.cipher = cipher;
    }
}
