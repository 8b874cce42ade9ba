/*
 * Exercises SparseMap through its package-visible fields: sorted inserts that grow the arrays,
 * replacement of equal keys, reuse of DELETED slots, compaction instead of growth, clone, toString
 * and the value iterator.
 */
package app.sparse;

import static org.junit.Assert.*;

import com.elnetix.treasureofaztecgods.AppTestBase;
import java.util.Iterator;
import org.junit.Test;

public class SparseMapTest extends AppTestBase {
    /** Appends and inserts keep keys sorted past the initial capacity; an equal key replaces. */
    @Test
    public void putKeepsOrderGrowsAndReplaces() {
        SparseMap<String> m = new SparseMap<>();
        // n is the initial capacity, so the loop fills the arrays exactly.
        int n = m.keys.length;
        for (int i = 1; i <= n; i++) m.put(i * 10, "v" + i);
        // Key 5 goes in at the front of a full array and forces growth; key n*10+10 goes at the
        // end; key 20 replaces "v2" without adding an entry, so the size becomes n + 2.
        m.put(5, "a");
        m.put(n * 10 + 10, "b");
        m.put(20, "c");
        assertEquals(n + 2, m.size());
        for (int i = 1; i < m.size(); i++) assertTrue(m.keyAt(i - 1) < m.keyAt(i));
        assertEquals("a", m.valueAt(0));
        assertEquals("b", m.valueAt(n + 1));
        assertEquals("c", m.getOrDefault(20, null));
        assertEquals("x", m.getOrDefault(7, "x"));
        // Key 5 sits at index 0, 10 at 1 and 20 at 2.
        assertEquals(2, m.indexOfValue("c"));
    }

    /** DELETED slots read as absent, are reused by an insert, and are compacted away instead of growing. */
    @Test
    public void deletedSlotsReusedAndCompacted() {
        SparseMap<String> m = new SparseMap<>();
        m.put(1, "a"); m.put(3, "b"); m.put(5, "c");
        // Marks index 1 (key 3) as DELETED without moving anything.
        delete(m, 1);
        assertNull(m.getOrDefault(3, null));
        // Key 2 sorts between 1 and 5 and lands in the DELETED slot at index 1, so count stays 3.
        m.put(2, "d");
        assertEquals(3, m.count);
        delete(m, 0);
        // toString compacts first, and the slot left empty at the end is set to null.
        assertEquals("{2=d, 5=c}", m.toString());
        assertNull(m.values[2]);

        SparseMap<String> f = new SparseMap<>();
        int n = f.keys.length;
        for (int i = 1; i <= n; i++) f.put(i * 10, "v" + i);
        delete(f, 0);
        // The array is full with one DELETED slot, so the insert compacts instead of growing,
        // leaving 20..50 then 55.
        f.put(55, "e");
        delete(f, 0);
        // Compaction again makes room: key 20 is dropped, 55 moves to index 3 and the new key goes
        // last, with the length still n.
        f.put(n * 10 + 10, "g");
        assertEquals(n, f.keys.length);
        assertEquals(n, f.size());
        assertEquals("e", f.valueAt(3));
        assertEquals(55, f.keyAt(3));
        assertEquals("g", f.valueAt(n - 1));
    }

    /** A clone is independent, a map holding itself prints "(this Map)", the value iterator is read-only. */
    @Test
    public void cloneToStringIterator() {
        SparseMap<Object> m = new SparseMap<>();
        assertEquals("{}", m.toString());
        m.put(1, "a");
        SparseMap<Object> c = m.clone();
        c.put(2, "b");
        c.put(1, "z");
        m.put(3, m);
        // A map that contains itself prints "(this Map)" instead of recursing.
        assertEquals("{1=a, 3=(this Map)}", m.toString());
        assertEquals("{1=z, 2=b}", c.toString());
        // valueIterator, called through its Kotlin file class, yields the values in key order.
        Iterator<Object> it = SparseMapKt.valueIterator(c);
        assertEquals("z", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    private static void delete(SparseMap<?> m, int i) {
        // Writes what a removal leaves behind straight into the fields: the slot is marked DELETED
        // and a later compaction is flagged.
        m.values[i] = SparseMap.DELETED;
        m.pendingGc = true;
    }
}
