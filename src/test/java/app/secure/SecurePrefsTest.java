/*
 * Checks SecurePrefs against its raw SharedPreferences file: values come back in plain text
 * through the store and through a second instance, the generated id stays stable, and the raw file
 * contains none of the plain keys or values.
 */
package app.secure;

import static org.junit.Assert.*;

import android.content.Context;
import com.elnetix.treasureofaztecgods.AppTestBase;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import runtime.HiddenStrings;

public class SecurePrefsTest extends AppTestBase {
    /** Entries read back, lie encrypted in the named file, and a new SecurePrefs reads them and the same id. */
    @Test
    public void storesEncryptedAndReopens() {
        Context c = RuntimeEnvironment.getApplication();
        SecurePrefs p = new SecurePrefs(c);
        // A fresh store returns this decoded default before anything has been set.
        assertEquals(HiddenStrings.decode(-14551349196105L), p.getEvents());
        p.setEvents("tokenValue1");
        p.setEventsSent(true);
        // A write straight through prefs, skipping the setters, is also read back in plain text
        // below and also missing from the raw file.
        p.prefs.edit().putString("plainKey", "plainValue").apply();
        String id = p.getOrCreateId();
        // UUID.fromString throws unless the id is UUID text, which fails the test.
        UUID.fromString(id);
        assertEquals(id, p.getOrCreateId());
        assertEquals("tokenValue1", p.getEvents());

        // A second instance over the same file has to decrypt what the first one wrote.
        SecurePrefs q = new SecurePrefs(c);
        assertEquals("tokenValue1", q.getEvents());
        assertTrue(q.prefs.getBoolean(HiddenStrings.decode(-15156939584841L), false));
        assertEquals("plainValue", q.prefs.getString("plainKey", null));
        assertEquals(id, q.getOrCreateId());

        Map<String, ?> raw = c.getSharedPreferences(c.getPackageName() + HiddenStrings.decode(-14615773705545L), 0).getAll();
        // Six raw entries: the four written above plus two that the store keeps for itself.
        assertEquals(6, raw.size());
        String all = raw.toString();
        for (String s : new String[] {"tokenValue1", "plainKey", "plainValue", id, HiddenStrings.decode(-14538464294217L)}) {
            // Each string is its own failure message, so a leak names the value that was found in
            // plain text.
            assertFalse(s, all.contains(s));
        }
    }
}
