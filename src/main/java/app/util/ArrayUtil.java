package app.util;

/**
 * Array helpers.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Finds where {@code key} falls in a sorted array, searching upwards.
     *
     * @param array        sorted ascending
     * @param key          the value to look for
     * @param inclusive    true: the first element equal to or greater than key;
     *                     false: the first element strictly greater than key
     * @param stayInBounds true: at most array.length - 1; false: array.length when every element
     *                     is below the result's bound
     * @return the index found as described above
     */
    public static int binarySearchCeil(long[] array, long key, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        // Invariant: every element before low is below the bound, every element from high on is not.
        while (low < high) {
            int mid = (low + high) >>> 1;
            boolean below = inclusive ? array[mid] < key : array[mid] <= key;
            if (below) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        if (stayInBounds && low >= array.length) {
            return array.length - 1;
        }
        return low;
    }
}
