/*
 * Saves a serialized keyset as a Base64 string under a fixed name in SharedPreferences, using
 * either a named preferences file or the default one. The constructor resolves the preferences
 * through the application context and keeps a single editor. writeKeyset reuses that editor for
 * every write and commits each one synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPrefsKeysetWriter {
    public final String keysetName;
    public final SharedPreferences.Editor editor;

    public SharedPrefsKeysetWriter(Context context, String keysetName, String preferencesName, int kind) {
        // Both branches do the same work, so kind does not change the result; a null keysetName is
        // reported through TripErrors before it is assigned.
        switch (kind) {
            case 1:
                if (keysetName == null) {
                    TripErrors.reportNull("keysetName cannot be null");
                }
                this.keysetName = keysetName;
                context = context.getApplicationContext();
                if (preferencesName == null) {
                    this.editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                } else {
                    // Mode 0 is Context.MODE_PRIVATE.
                    this.editor = context.getSharedPreferences(preferencesName, 0).edit();
                }
                return;
            default:
                if (keysetName == null) {
                    TripErrors.reportNull("keysetName cannot be null");
                }
                this.keysetName = keysetName;
                Context applicationContext = context.getApplicationContext();
                if (preferencesName == null) {
                    this.editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                } else {
                    this.editor = applicationContext.getSharedPreferences(preferencesName, 0).edit();
                }
                return;
        }
    }

    public void writeKeyset(Keyset keyset) {
        String encodedKeyset = Base64Codec.encode(keyset.getSerializedKeyset());

        SharedPreferences.Editor editor = this.editor.putString(this.keysetName, encodedKeyset);
        // commit() writes to storage before returning and returns false on failure, which is then
        // raised as an error through Factory.fail.
        if (!editor.commit()) {
            Factory.fail("Failed to write to SharedPreferences");
        }
    }
}
