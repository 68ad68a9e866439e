/*
 * Both elements sit in final fields set by the constructor, so a SimplePair never changes after it
 * is built; either element may be null.
 */
package util.pair;

/**
 * A Pair of two fixed elements; setValue is refused.
 */
public class SimplePair<L, R> extends Pair<L, R> {
    private final L left;
    private final R right;

    public SimplePair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public L getLeft() {
        return left;
    }

    @Override
    public R getRight() {
        return right;
    }

    @Override
    public R setValue(R value) {
        throw new UnsupportedOperationException();
    }
}
