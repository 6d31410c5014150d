/*
 * Task body that returns the SecretKey for a journal. It generates and stores a key in
 * AndroidKeyStore when its alias holds none. Later calls with the same kind return the stored key,
 * so records sealed earlier stay readable.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Supplies a journal key by kind (8 the trip journal, 9 the audit vault): an AES-256/GCM key in
 * AndroidKeyStore under its own alias, created on first use.
 */
public final class KeyLoader implements TaskBody {
    public final int kind;

    public KeyLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            // Only kind 9 selects the audit alias; every other kind, including 8, gets the trip
            // journal alias.
            String alias = this.kind == 9 ? "hcc_audit_vault_v1" : "hcc_trip_journal_v1";
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded before use; it takes no input stream or password,
            // hence null.
            store.load(null);
            // Returns null when the alias does not exist yet, which leads to generation below.
            Key existing = store.getKey(alias, null);
            if (existing instanceof SecretKey) {
                return existing;
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key allows only GCM without padding, matching the AES/GCM/NoPadding cipher used
            // when sealing records.
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            return generator.generateKey();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
