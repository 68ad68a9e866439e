/*
 * Subclasses supply only getLeft and getRight; key, value, equality, hash, ordering and text are
 * all built on those two, and of always returns a SimplePair. Ordering goes through
 * ComparisonBuilder, so the elements must be Comparable unless they are null or the same reference
 * on both sides. Equality and hashing follow the Map.Entry contract.
 */
package util.pair;

import util.ObjectUtil;

import java.io.Serializable;
import java.util.Map;

import unnamed.ComparisonBuilder;

/**
 * A pair consisting of two elements.
 *
 * <p>This class is an abstract implementation defining the basic API.
 * It refers to the elements as 'left' and 'right'. It also implements the
 * {@code Map.Entry} interface where the key is 'left' and the value is 'right'.</p>
 *
 * <p>Subclasses implement this class and the type vars.</p>
 *
 * @param <L> the left element type
 * @param <R> the right element type
 */
public abstract class Pair<L, R> implements Serializable, Comparable, Map.Entry<L, R> {

    /**
     * <p>
     * Obtains a pair from two objects inferring the generic types.
     * </p>
     * <p>
     * This factory allows the pair to be created using inference to
     * obtain the generic types.
     * </p>
     *
     * @param <L>   the left element type
     * @param <R>   the right element type
     * @param left  the left element, may be null
     * @param right the right element, may be null
     * @return a pair formed from the two parameters, not null
     */
    public static <L, R> Pair<L, R> of(final L left, final R right) {
        // The concrete type returned is always SimplePair, whatever the element types; both
        // elements may be null.
        return new SimplePair<>(left, right);
    }

    // Accessing data
    //-----------------------------------------------------------------------

    /**
     * Gets the left element from this pair.
     * <p>
     * When treated as a key-value pair, this is the key.
     * </p>
     *
     * @return the left element, may be null
     */
    public abstract L getLeft();

    /**
     * Gets the right element from this pair.
     * <p>
     * When treated as a key-value pair, this is the value.
     * </p>
     *
     * @return the right element, may be null
     */
    public abstract R getRight();

    // Comparable
    //-----------------------------------------------------------------------

    /**
     * <p>
     * Compares the pair based on the left element followed by the right element.
     * </p>
     *
     * @param other the other pair, not null
     * @return negative if this is less, zero if equal, positive if greater
     */
    public int compareEntries(Pair<L, R> other) {
        // The left elements decide the order, and the right elements are compared only when the
        // left ones tie.
        return new ComparisonBuilder().append(getLeft(), other.getLeft()).
                    append(getRight(), other.getRight()).result();
    }

    /**
     * Raw Comparable: any argument that is not a Pair fails the cast with a ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        // The raw cast means the generic types are not checked: comparing a Pair<Integer,String>
        // with a Pair<String,String> fails inside compareTo with a ClassCastException. Example:
        // (1,"b") against (1,"a") ties on the left, then "b".compareTo("a") gives 1. compareTo can
        // return 0 for pairs that equals calls different when an element's compareTo and equals
        // disagree.
        return compareEntries((Pair) o);
    }

    // equals
    //-----------------------------------------------------------------------

    /**
     * <p>
     * Compares this pair to another based on the two elements.
     * </p>
     *
     * @param obj the object to compare to, null returns false
     * @return true if the elements of the pair are equal
     */
    @Override
    public boolean equals(final Object obj) {
        // Any Map.Entry with equal key and value counts as equal, so a pair can equal an entry
        // taken from a map. hashCode follows the same Map.Entry rule, which keeps the two
        // consistent.
        return obj == this ||
                (obj instanceof Map.Entry && ObjectUtil.areEqual(getKey(), ((Map.Entry<?, ?>) obj).getKey()) &&
                ObjectUtil.areEqual(getValue(), ((Map.Entry<?, ?>) obj).getValue()));
    }

    // Map.Entry
    //-----------------------------------------------------------------------

    /**
     * Gets the key from this pair.
     * <p>
     * This method implements the {@code Map.Entry} interface returning the
     * left element as the key.
     * </p>
     *
     * @return the left element as the key, may be null
     */
    @Override
    public final L getKey() {
        // Final, so the key is always the left element in every subclass.
        return getLeft();
    }

    /**
     * Not final, unlike getKey; an override must still agree with getRight, or equals and hashCode
     * will disagree.
     */
    @Override
    public R getValue() {
        // equals and hashCode read getKey and getValue, while toString and compareEntries read
        // getLeft and getRight, so both paths must yield the same elements. Example: a pair of "a"
        // and null hashes to "a".hashCode() ^ 0.
        return getRight();
    }

    // hashCode and toString
    //-----------------------------------------------------------------------

    /**
     * <p>
     * Returns a suitable hash code.
     * The hash code follows the definition in {@code Map.Entry}.
     * </p>
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // see Map.Entry API specification
        return (getKey() == null   ? 0 : getKey().hashCode()) ^
        (getValue() == null ? 0 : getValue().hashCode());
    }

    /**
     * <p>
     * Returns a String representation of this pair using the format {@code ($left,$right)}.
     * </p>
     *
     * @return a string describing this object, not null
     */
    @Override
    public String toString() {
        // Null elements print as "null", e.g. a pair of "a" and null gives (a,null).
        return "(" + getLeft() + "," + getRight() + ")";
    }
}
