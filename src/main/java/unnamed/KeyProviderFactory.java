package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

/**
 * Supplies the audit vault's AES-256 key (kind 9) from the AndroidKeyStore, creating it there on
 * first use for AES/GCM/NoPadding encryption and decryption. The key never leaves the keystore and
 * the provider picks every IV.
 */
public final class KeyProviderFactory implements TaskBody {
    public final int kind;

    public KeyProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.TaskBody
    public final Object invoke() {
        try {
            String alias = "hcc_audit_vault_key_v1";
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key existing = keyStore.getKey(alias, null);
            if (existing != null) {
                return existing;
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256).build());
            return generator.generateKey();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
