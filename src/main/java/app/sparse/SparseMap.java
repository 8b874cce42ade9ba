package app.sparse;

import util.ArrayUtils;

/**
 * Maps int keys to objects. Keys are kept sorted in an array and looked up
 * by binary search, so no boxing of keys and no entry object per mapping
 * is needed.
 *
 * <p>It is possible to iterate over the items in this container using
 * {@link #keyAt(int)} and {@link #valueAt(int)}. Iterating over the keys using
 * <code>keyAt(int)</code> with ascending values of the index will return the
 * keys in ascending order, or the values corresponding to the keys in ascending
 * order in the case of <code>valueAt(int)</code>.</p>
 */
public final class SparseMap<E> implements Cloneable {

    /**
     * Marker stored in a value slot in place of a removed entry. The slot keeps its key, so the
     * keys stay sorted, and compact() later drops it.
     */
    public static final Object DELETED = new Object();
    /**
     * Set while slots may hold DELETED. The index-based reads compact first, so indices and size()
     * count only live entries.
     */
    public boolean pendingGc = false;
    public int[] keys;
    public Object[] values;
    /**
     * Number of used slots, DELETED ones included. Slots at or past count are ignored.
     */
    public int count;

    public SparseMap() {
        int initialCapacity = ArrayUtils.idealIntArraySize(10);

        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    @SuppressWarnings("unchecked")
    public final void put(int key, E value) {
        // A key above the current largest can be appended with no search or shift. An equal or
        // smaller key goes through insert(), which replaces or keeps order. With keys {2,5},
        // put(5) replaces and put(7) appends.
        if (count != 0 && key <= keys[count - 1]) {
            insert(key, value);

            return;
        }

        // Compacting only when full may free slots and so avoid growing the arrays.
        if (pendingGc && count >= keys.length) {
            compact();
        }

        if (count >= keys.length) {
            // Growth copies the whole old arrays, so the live prefix keeps its positions.
            int newSize = ArrayUtils.idealIntArraySize(count + 1);

            int[] nkeys = new int[newSize];
            Object[] nvalues = new Object[newSize];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[count] = key;
        values[count] = value;
        count++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SparseMap<E> clone() {
        SparseMap<E> clone = null;
        try {
            clone = (SparseMap<E>) super.clone();
            // The arrays are copied so puts on either map do not show in the other. The value
            // objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen while the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Drops the entries marked as deleted and packs the remaining ones
     * to the front of the arrays.
     */
    public final void compact() {
        int count = this.count;
        int o = 0;

        int[] keys = this.keys;
        Object[] values = this.values;

        // o is the write position and never passes i, so moving an entry forward never overwrites
        // one not yet read.
        for (int i = 0; i < count; i++) {
            Object v = values[i];

            if (v != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = v;
                    // Clearing the old slot drops a reference that now lies past the live prefix.
                    values[i] = null;
                }

                o++;
            }
        }

        pendingGc = false;
        this.count = o;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>defValue</code>
     * if no such mapping has been made.
     */
    @SuppressWarnings("unchecked")
    public final E getOrDefault(int key, E defValue) {
        // Only the first count keys are searched. A DELETED slot still matches its key but reads
        // as absent.
        int i = ArrayUtils.binarySearch(keys, count, key);

        if (i < 0 || values[i] == DELETED) {
            return defValue;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Returns the index of the first mapping whose value is the given
     * instance, or -1 if there is none.
     */
    public final int indexOfValue(E value) {
        // Compacting first makes the returned index agree with keyAt and valueAt. Values are
        // matched by identity, not equals().
        if (pendingGc) {
            compact();
        }

        for (int i = 0; i < count; i++)
            if (values[i] == value)
                return i;
        return -1;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     * <p>
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     */
    public final int keyAt(int index) {
        if (pendingGc) {
            compact();
        }

        return keys[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public final void insert(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, count, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i is the insertion point. With keys {2,5,9}, key 6 gives ~2, so i is 2.
            i = ~i;

            // A DELETED slot at the insertion point can be reused without shifting. Its key is
            // above the new key and the key before it is below, so order holds.
            if (i < count && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;

                return;
            }

            if (pendingGc && count >= keys.length) {
                compact();

                // Compacting moves entries, so the insertion point must be found again.
                i = ~ArrayUtils.binarySearch(keys, count, key);
            }

            if (count >= keys.length) {
                int newSize = ArrayUtils.idealIntArraySize(count + 1);

                int[] nkeys = new int[newSize];
                Object[] nvalues = new Object[newSize];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Moves the tail right by one to open slot i. arraycopy handles the overlapping
            // ranges.
            if (count - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, count - i);
                System.arraycopy(values, i, values, i + 1, count - i);
            }

            keys[i] = key;
            values[i] = value;
            count++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        if (pendingGc) {
            compact();
        }

        return count;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     * <p>
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g.,
     * <code>valueAt(0)</code> will return the value associated with the
     * smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     */
    @SuppressWarnings("unchecked")
    public final E valueAt(int index) {
        if (pendingGc) {
            compact();
        }

        return (E) values[index];
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public final String toString() {
        // size() compacts first, so the loop over count sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        // Start capacity assumes about 28 characters per entry.
        final StringBuilder buffer = new StringBuilder(count * 28);
        buffer.append('{');

        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(keyAt(i));
            buffer.append('=');

            final E value = valueAt(i);

            // Prevents endless recursion when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');

        return buffer.toString();
    }
}
