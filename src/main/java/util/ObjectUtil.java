/*
 * areEqual treats two nulls as equal and otherwise defers to the first argument's equals.
 */
package util;

/**
 * Null-safe object helpers.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
