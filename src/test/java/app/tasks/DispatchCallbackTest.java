package app.tasks;

import static app.tasks.DispatchCallback.*;
import static org.junit.Assert.*;

import android.database.MatrixCursor;
import com.elnetix.treasureofaztecgods.AppTestBase;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DispatchCallbackTest extends AppTestBase {
    /** Each kind answers as its caller expects. */
    @Test
    public void kindsAnswer() throws Exception {
        Exception cause = new Exception();
        for (DispatchCallback cb : new DispatchCallback[] {OPEN_DB_TIMEOUT_MAPPER, LOCK_TIMEOUT_MAPPER}) {
            assertSame(cause, assertThrows(y1.a_2.class, () -> cb.b(cause)).getCause());
        }
        MatrixCursor c = new MatrixCursor(new String[] {"a"});
        assertEquals(false, HAS_ROWS_CHECKER.b(c));
        assertEquals(false, CURSOR_ADVANCER.b(c));
        c = new MatrixCursor(new String[] {"a"});
        c.addRow(new Object[] {1});
        assertEquals(true, HAS_ROWS_CHECKER.b(c));
        assertEquals(true, CURSOR_ADVANCER.b(c));
        assertEquals(false, CURSOR_ADVANCER.b(c));

        p5.b_2 v = new p5.b_2("n", 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        o5.t_2.a.a(v, out);
        assertArrayEquals(out.toByteArray(), (byte[]) BYTES_WRITER_A.b(v));
        assertEquals("23", BYTES_WRITER_A.a(RuntimeEnvironment.getApplication()));
        BYTES_WRITER_A.onActivityResult(true);
    }
}
