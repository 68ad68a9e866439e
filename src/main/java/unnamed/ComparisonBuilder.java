/*
 * Chains append calls that keep the first non-zero comparison and ignore every later pair.
 */
package unnamed;

/**
 * Compares pairs of values in order; the first pair that differs decides the result. Nulls come
 * first; the values compared must be Comparable.
 */
public class ComparisonBuilder {
    private int comparison;

    @SuppressWarnings("unchecked")
    public ComparisonBuilder append(Object left, Object right) {
        // Once a result is set, later pairs are skipped; identical references, including two
        // nulls, tie without a call to compareTo. Example: append(1, 2) gives -1, so a following
        // append("b", "a") changes nothing.
        if (comparison != 0 || left == right) {
            return this;
        }
        if (left == null) {
            comparison = -1;
        } else if (right == null) {
            comparison = 1;
        } else {
            comparison = ((Comparable<Object>) left).compareTo(right);
        }
        return this;
    }

    public int result() {
        return comparison;
    }
}
