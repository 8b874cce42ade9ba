package encryptedprefs;

/** Stand-in (see EncryptedPrefs): the master key's scheme. */
public enum KeyScheme {
    AES256_GCM
}
