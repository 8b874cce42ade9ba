/*
 * Sizing and search helpers for SparseMap's parallel key and value arrays.
 */
package util;

/** Array sizing and searching for SparseMap. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The int count that fills an allocation of the next size up that fits need ints. */
    public static int idealIntArraySize(int need) {
        // For need 5 this is 20 bytes: 2^4 - 12 = 4 is too small, and 2^5 - 12 = 20 fits, so the
        // result is 5. For need 6 (24 bytes) the result is (64 - 12) / 4 = 13. When no power up to
        // 2^31 fits, need is returned unchanged.
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                return ((1 << i) - 12) / 4;
            }
        }
        return need;
    }

    /**
     * Searches the first size keys, which are sorted ascending: the index of key, or ~insertionPoint
     * when it is absent.
     */
    public static int binarySearch(int[] keys, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midKey = keys[mid];
            if (midKey < key) {
                lo = mid + 1;
            } else if (midKey > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // ~lo equals -(lo + 1), so the result is always negative and ~ gives back the insertion
        // point. For keys [10, 20] and key 15, lo ends at 1 and the result is -2.
        return ~lo;
    }
}
