package u6;

import kotlin.text.StringsKt;

/** The string replacing that MainActivity calls. */
public final class h_2 {
    private h_2() {
    }

    /** Replaces every occurrence of oldValue in text by newValue. */
    public static String t0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
