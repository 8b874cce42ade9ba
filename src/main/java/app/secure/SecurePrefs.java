package app.secure;

import com.google.crypto.tink.aead.AeadConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.security.crypto.MasterKey;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;

import com.google.crypto.tink.daead.DeterministicAeadConfig;

import encryptedprefs.EncryptedPrefs;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.KeyGenerator;

import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import logging.Log;

import kotlin.jvm.internal.Intrinsics;

import runtime.HiddenStrings;

/**
 * Wraps encrypted shared preferences. Entry names are encrypted deterministically with AES-SIV so
 * a name always maps to the same stored name. Values use AES-GCM.
 */
public final class SecurePrefs {

    public final Log logger;
    public EncryptedPrefs prefs;

    static {
        HiddenStrings.decode(-15234248996169L);
        HiddenStrings.decode(-15251428865353L);
        HiddenStrings.decode(-15204184225097L);
        HiddenStrings.decode(-15221364094281L);
        HiddenStrings.decode(-15307263440201L);
        HiddenStrings.decode(-15315853374793L);
        HiddenStrings.decode(-15264313767241L);
        HiddenStrings.decode(-15375982916937L);
    }

    /**
     * Creates the keystore master key or reuses it, loads the name and value keysets, and builds
     * the encrypted store. Any failure, checked ones included, propagates unchanged.
     */
    public SecurePrefs(Context context) {
        try {
            HiddenStrings.decode(-16045997815113L);
            String simpleName = SecurePrefs.class.getSimpleName();
            HiddenStrings.decode(-16136192128329L);
            logger = new Log(simpleName);
            // The same file holds the two keysets and the encrypted entries, since both keyset
            // managers are given this name.
            final String prefFileName = context.getPackageName() + HiddenStrings.decode(-14615773705545L);
            final MasterKey.KeyScheme keyScheme = MasterKey.KeyScheme.AES256_GCM;
            Intrinsics.checkNotNullParameter(keyScheme, "keyScheme");
            context.getApplicationContext();
            switch (keyScheme) {
                case AES256_GCM: {
                    KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE).build();
                    Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
                    // The spec is built just above, so these checks fail only if the builder
                    // values change. They keep the master key at 256-bit GCM without padding,
                    // usable to encrypt and decrypt.
                    if (spec.getKeySize() != MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE) {
                        String message = new StringBuilder("invalid key size, want 256 bits got ")
                                .append(spec.getKeySize()).append(" bits").toString();
                        throw new IllegalArgumentException(message);
                    }
                    if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                        String message = new StringBuilder("invalid block mode, want GCM got ")
                                .append(Arrays.toString(spec.getBlockModes())).toString();
                        throw new IllegalArgumentException(message);
                    }
                    if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
                        String message = new StringBuilder("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                                .append(spec.getPurposes()).toString();
                        throw new IllegalArgumentException(message);
                    }
                    if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                        String message = new StringBuilder("invalid padding mode, want NoPadding got ")
                                .append(Arrays.toString(spec.getEncryptionPaddings())).toString();
                        throw new IllegalArgumentException(message);
                    }
                    // A key that needs authentication for every use is rejected. A validity window
                    // of at least one second is accepted.
                    if (spec.isUserAuthenticationRequired()
                            && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                        throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                    }
                    String keystoreAlias = spec.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android keystore must be loaded before aliases can be queried.
                    keyStore.load(null);
                    // The key is generated only once. Later runs reuse the alias, so data written
                    // earlier stays readable.
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        try {
                            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            keyGenerator.init(spec);
                            keyGenerator.generateKey();
                        } catch (ProviderException e) {
                            String message = e.getMessage();
                            throw new GeneralSecurityException(message, e);
                        }
                    }
                    String masterKeyAlias = spec.getKeystoreAlias();
                    final EncryptedPrefs.PrefKeyEncryptionScheme prefKeyEncryptionScheme = EncryptedPrefs.PrefKeyEncryptionScheme.AES256_SIV;
                    final EncryptedPrefs.PrefValueEncryptionScheme prefValueEncryptionScheme = EncryptedPrefs.PrefValueEncryptionScheme.AES256_GCM;

                    Intrinsics.checkNotNullParameter(prefFileName, "fileName");
                    Intrinsics.checkNotNullParameter(prefKeyEncryptionScheme, "prefKeyEncryptionScheme");
                    Intrinsics.checkNotNullParameter(prefValueEncryptionScheme, "prefValueEncryptionScheme");
                    // Both configs are registered before keysets are built or turned into
                    // primitives.
                    DeterministicAeadConfig.register();
                    AeadConfig.register();
                    Context applicationContext = context.getApplicationContext();

                    AndroidKeysetManager.Builder keyBuilder = new AndroidKeysetManager.Builder();
                    keyBuilder.withKeyTemplate(prefKeyEncryptionScheme.getKeyTemplate());
                    // The keyset is stored under this name. A different name would create a new
                    // keyset and leave existing entries undecryptable.
                    keyBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", prefFileName);
                    String keyUri = "android-keystore://" + masterKeyAlias;
                    // Always passes, since the URI is built with this prefix.
                    if (!keyUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    keyBuilder.withMasterKeyUri(keyUri);
                    AndroidKeysetManager keyManager = keyBuilder.build();
                    KeysetHandle keysetHandle;
                    synchronized (keyManager) {
                        keysetHandle = keyManager.getKeysetHandle();
                    }

                    AndroidKeysetManager.Builder valueBuilder = new AndroidKeysetManager.Builder();
                    valueBuilder.withKeyTemplate(prefValueEncryptionScheme.getKeyTemplate());
                    valueBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", prefFileName);
                    String valueUri = "android-keystore://" + masterKeyAlias;
                    if (!valueUri.startsWith("android-keystore://")) {
                        throw new IllegalArgumentException("key URI must start with android-keystore://");
                    }
                    valueBuilder.withMasterKeyUri(valueUri);
                    AndroidKeysetManager valueManager = valueBuilder.build();
                    KeysetHandle valKeysetHandle;
                    synchronized (valueManager) {
                        valKeysetHandle = valueManager.getKeysetHandle();
                    }

                    // The name keyset yields a deterministic primitive so lookups by name find the
                    // stored entry. The value keyset yields a randomized AEAD.
                    DeterministicAead daead = keysetHandle.getPrimitive(DeterministicAead.class);
                    Aead aead = valKeysetHandle.getPrimitive(Aead.class);

                    final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
                            prefFileName, Context.MODE_PRIVATE);
                    prefs = new EncryptedPrefs(prefFileName, sharedPreferences, aead, daead);
                    return;
                }
                default: {
                    String message = "Unsupported scheme: " + keyScheme;
                    throw new IllegalArgumentException(message);
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final String getTrackingId() {
        return prefs.getString(HiddenStrings.decode(-14491219653961L), null);
    }

    public final String getEvents() {
        // Returns a fixed default when nothing is stored.
        return prefs.getString(HiddenStrings.decode(-14538464294217L), HiddenStrings.decode(-14551349196105L));
    }

    public final String getSavedUrl() {
        return prefs.getString(HiddenStrings.decode(-14577118999881L), null);
    }

    /**
     * The first call creates a random UUID and stores it. Later calls return the stored one.
     */
    public final String getOrCreateId() {
        String s = prefs.getString(HiddenStrings.decode(-14594298869065L), null);

        if (s == null) {
            s = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(s, HiddenStrings.decode(-14684493182281L));
            HiddenStrings.decode(-14349485733193L);
            prefs.edit().putString(HiddenStrings.decode(-14594298869065L), s).apply();
            logger.log(HiddenStrings.decode(-14718852920649L) + s);
        }

        return s;
    }

    public final void setTrackingDone(boolean value) {
        prefs.edit().putBoolean(HiddenStrings.decode(-14555644163401L), value).apply();
    }

    public final void setEventsSent(boolean value) {
        prefs.edit().putBoolean(HiddenStrings.decode(-15156939584841L), value).apply();
    }

    public final void setEvents(String value) {
        prefs.edit()
                .putString(HiddenStrings.decode(-14538464294217L), value)
                .apply();
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type only lets callers write "throw sneakyThrow(t)". The method never returns
        // normally.
        throw (T) thrown;
    }
}
