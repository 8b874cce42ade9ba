package u6;

import kotlin.text.StringsKt;

/** The number parsing that MainActivity calls. */
public final class g_2 {
    private g_2() {
    }

    public static Integer n0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long o0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
