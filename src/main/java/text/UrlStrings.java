package text;

import kotlin.text.StringsKt;

public final class UrlStrings {
    private UrlStrings() {
    }

    public static boolean startsWith(String url, String prefix) {
        return StringsKt.startsWith(url, prefix, false);
    }
}
