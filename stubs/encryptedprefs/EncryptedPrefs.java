/*
 * Each setter only stores its value in a public field; nothing is sent to any tracker.
 */
package encryptedprefs;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for androidx.security's encrypted preferences, whose constructor the library keeps private:
 * entries of one SharedPreferences file whose names are encrypted with the deterministic AEAD and whose
 * values with the AEAD (bound to the encrypted name), both stored as Base64. Only what SecurePrefs and
 * its callers use: string and boolean reads, and an editor.
 */
public final class EncryptedPrefs {
    public final String fileName;
    public final SharedPreferences sharedPreferences;
    public final Aead aead;
    public final DeterministicAead daead;

    public EncryptedPrefs(String fileName, SharedPreferences sharedPreferences, Aead aead, DeterministicAead daead) {
        this.fileName = fileName;
        this.sharedPreferences = sharedPreferences;
        this.aead = aead;
        this.daead = daead;
    }

    public final String getString(String key, String defValue) {
        String value = decrypt(key);
        return value == null ? defValue : value;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        String value = decrypt(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public final SharedPreferences.Editor edit() {
        return new Editor();
    }

    /**
     * No check for the names reserved for the keysets, which androidx's encrypted preferences
     * reject with a SecurityException.
     */
    final String encryptName(String key) {
        try {
            byte[] name = daead.encryptDeterministically(key.getBytes(StandardCharsets.UTF_8), fileName.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(name, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt key. " + e.getMessage(), e);
        }
    }

    private String decrypt(String key) {
        String name = encryptName(key);
        String stored = sharedPreferences.getString(name, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] value = aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), name.getBytes(StandardCharsets.UTF_8));
            return new String(value, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not decrypt value. " + e.getMessage(), e);
        }
    }

    /** Collects the changes and writes them encrypted on apply or commit. */
    private final class Editor implements SharedPreferences.Editor {
        private final Map<String, String> changes = new HashMap<>();

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            changes.put(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            // putStringSet, putInt, putLong, putFloat and clear all throw in this stub, while
            // androidx's encrypted editor supports each of them.
            throw new UnsupportedOperationException("putStringSet");
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            throw new UnsupportedOperationException("putInt");
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            throw new UnsupportedOperationException("putLong");
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            throw new UnsupportedOperationException("putFloat");
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            return putString(key, null);
        }

        @Override
        public SharedPreferences.Editor clear() {
            throw new UnsupportedOperationException("clear");
        }

        @Override
        public boolean commit() {
            return write().commit();
        }

        @Override
        public void apply() {
            write().apply();
        }

        private SharedPreferences.Editor write() {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            try {
                for (Map.Entry<String, String> change : changes.entrySet()) {
                    String name = encryptName(change.getKey());
                    if (change.getValue() == null) {
                        editor.remove(name);
                    } else {
                        byte[] value = aead.encrypt(change.getValue().getBytes(StandardCharsets.UTF_8), name.getBytes(StandardCharsets.UTF_8));
                        editor.putString(name, Base64.encodeToString(value, Base64.NO_WRAP));
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new SecurityException("Could not encrypt value. " + e.getMessage(), e);
            }
            return editor;
        }
    }

    public enum PrefKeyEncryptionScheme {
        AES256_SIV;

        public final KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get("AES256_SIV");
        }
    }

    public enum PrefValueEncryptionScheme {
        AES256_GCM;

        public final KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get("AES256_GCM");
        }
    }
}
