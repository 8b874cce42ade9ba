/*
 * Wraps android.util.Log with a fixed tag: an instance writes debug messages under its own tag,
 * and logError writes errors under this class's simple name through COMPANION.
 */
package logging;

/** A logger with a fixed tag, writing to android.util.Log. */
public final class Log {
    public static final Log COMPANION = new Log(Log.class.getSimpleName());

    public final String tag;

    public Log(String tag) {
        this.tag = tag;
    }

    public final void log(String message) {
        android.util.Log.d(tag, message);
    }

    public static void logError(Throwable error) {
        // String.valueOf turns a null message into the text "null".
        android.util.Log.e(COMPANION.tag, String.valueOf(error.getMessage()), error);
    }
}
