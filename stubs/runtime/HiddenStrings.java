/*
 * Each call reads the system properties again, so a property set later changes what decode gives.
 */
package runtime;

/**
 * Stand-in for the app's string hider, which is not part of these sources: decode(id) decodes nothing and
 * gives the placeholder "s" + |id| (or the system property of that name, where one is set), so that one
 * id always gives one string.
 */
public final class HiddenStrings {
    private HiddenStrings() {
    }

    public static String decode(long id) {
        String placeholder = setting(id);
        return System.getProperty(placeholder, placeholder);
    }

    /** The placeholder of an id, which is also the name of the system property that can stand for it. */
    public static String setting(long id) {
        return "s" + Math.abs(id);
    }
}
