package encryptedprefs;

/** Stand-in (see EncryptedPrefs): the master key's size in bits. */
public final class KeySizeConstants {
    public static final int KEY_SIZE = 256;

    private KeySizeConstants() {
    }
}
