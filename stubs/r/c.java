package r;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the app's string hider, which is not part of these sources: m(id) decodes nothing and
 * gives the placeholder "s" + |id| (or the system property of that name, where one is set), so that one
 * id always gives one string. The other members are the Kotlin null checks that the hider's class
 * carries, handed on to kotlin-stdlib.
 */
public final class c {
    private c() {
    }

    public static String m(long id) {
        String placeholder = setting(id);
        return System.getProperty(placeholder, placeholder);
    }

    /** The placeholder of an id, which is also the name of the system property that can stand for it. */
    public static String setting(long id) {
        return "s" + Math.abs(id);
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void r(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static String q(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
