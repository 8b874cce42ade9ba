/*
 * Implements three callback interfaces in one class, with the int kind fixed at construction
 * choosing what apply does. Kinds 2 and 3 wrap a Throwable in a SynchronizationException, 4 and 5
 * read a Cursor, and every other kind encodes a MessagingClientEventExtension to bytes. extract
 * and onActivityResult behave the same for every kind.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Shared callback; the behaviour of each instance is selected by its kind.
 */
public final class DispatchCallback implements ActivityResultCallback, Transformer, LibraryVersionComponent.VersionExtractor {

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 2: {
                // This branch never returns; the given cause is kept inside the thrown exception.
                Throwable t = (Throwable) arg;
                throw new SynchronizationException("Timed out while trying to open db.", t);
            }
            case 3: {
                Throwable t = (Throwable) arg;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", t);
            }
            case 4: {
                Cursor cursor = (Cursor) arg;
                // True when the cursor holds at least one row; its position is not moved.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            case 5: {
                Cursor cursor = (Cursor) arg;
                // Moves one row forward and returns false once past the last row, so repeated
                // calls step through the results.
                return Boolean.valueOf(cursor.moveToNext());
            }
            default: {
                // The argument must be a MessagingClientEventExtension; its protobuf bytes are
                // returned.
                MessagingClientEventExtension key = (MessagingClientEventExtension) arg;
                // A null argument fails here with NullPointerException before anything is encoded.
                Objects.requireNonNull(key);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ProtoEncoderDoNotUse.encode(key, out);
                } catch (IOException e) {
                }
                // If encoding throws IOException, the bytes written before the failure are
                // returned.
                return out.toByteArray();
            }
        }
    }

    /**
     * Kinds other than 2 to 5, including negative ones, take the byte-encoding branch.
     */
    public final int kind;

    public DispatchCallback(int kind) {
        this.kind = kind;
    }

    /** Returns the app's minimum SDK version, or an empty string without application info. */
    @Override
    public final String extract(Object ctx) {
        ApplicationInfo info = ((Context) ctx).getApplicationInfo();
        // For example, a minSdkVersion of 21 gives the string "21".
        return (info != null) ? String.valueOf(info.minSdkVersion) : "";
    }

    /** Ignores the boolean result. */
    @Override
    public final void onActivityResult(Object flag) {
        ((Boolean) flag).booleanValue();
    }

    /**
     * Instances are shared constants; create new kinds only with a matching branch in apply, or they
     * take the default branch.
     */
    public static final DispatchCallback BYTES_WRITER_A = new DispatchCallback(0);
    public static final DispatchCallback BYTES_WRITER_B = new DispatchCallback(1);
    /**
     * Kinds 0, 1 and 6 to 8 act identically in apply; those constants differ only in identity.
     */
    public static final DispatchCallback OPEN_DB_TIMEOUT_MAPPER = new DispatchCallback(2);
    public static final DispatchCallback LOCK_TIMEOUT_MAPPER = new DispatchCallback(3);
    public static final DispatchCallback HAS_ROWS_CHECKER = new DispatchCallback(4);
    public static final DispatchCallback CURSOR_ADVANCER = new DispatchCallback(5);
    public static final DispatchCallback BYTES_WRITER_C = new DispatchCallback(6);
    public static final DispatchCallback BYTES_WRITER_D = new DispatchCallback(7);
    public static final DispatchCallback BYTES_WRITER_E = new DispatchCallback(8);
}
