/*
 * Calls each DispatchCallback constant directly: the two timeout mappers, the two cursor checks
 * and the protobuf byte writer, including its extract and onActivityResult.
 */
package app.tasks;

import static app.tasks.DispatchCallback.*;
import static org.junit.Assert.*;

import android.database.MatrixCursor;
import com.elnetix.treasureofaztecgods.AppTestBase;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DispatchCallbackTest extends AppTestBase {
    /** Each kind answers as its caller expects. */
    @Test
    public void kindsAnswer() throws Exception {
        Exception cause = new Exception();
        for (DispatchCallback cb : new DispatchCallback[] {OPEN_DB_TIMEOUT_MAPPER, LOCK_TIMEOUT_MAPPER}) {
            // Both mappers throw SynchronizationException with the given exception as its cause.
            assertSame(cause, assertThrows(SynchronizationException.class, () -> cb.apply(cause)).getCause());
        }
        MatrixCursor c = new MatrixCursor(new String[] {"a"});
        // On a cursor with no rows both checks report false.
        assertEquals(false, HAS_ROWS_CHECKER.apply(c));
        assertEquals(false, CURSOR_ADVANCER.apply(c));
        c = new MatrixCursor(new String[] {"a"});
        c.addRow(new Object[] {1});
        assertEquals(true, HAS_ROWS_CHECKER.apply(c));
        // With one row both report true; the advancer's second call is false because it has
        // already moved onto the only row.
        assertEquals(true, CURSOR_ADVANCER.apply(c));
        assertEquals(false, CURSOR_ADVANCER.apply(c));

        MessagingClientEventExtension v = MessagingClientEventExtension.newBuilder()
                .setMessagingClientEvent(MessagingClientEvent.newBuilder().setMessageId("m1").build()).build();
        // The writer returns the extension's protobuf bytes, identical to toByteArray, so the
        // message id appears in them as UTF-8 text.
        byte[] bytes = (byte[]) BYTES_WRITER_A.apply(v);
        assertTrue(new String(bytes, "UTF-8").contains("m1"));
        assertArrayEquals(v.toByteArray(), bytes);
        // For the application context, extract returns "23".
        assertEquals("23", BYTES_WRITER_A.extract(RuntimeEnvironment.getApplication()));
        // Only checks that the call returns without throwing.
        BYTES_WRITER_A.onActivityResult(true);
    }
}
