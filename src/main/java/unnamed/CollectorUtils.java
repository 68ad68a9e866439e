/*
 * Supplies collector pieces: an identity Transformer, and a list collector that starts an
 * ArrayList for each collect and appends each element with List.add in the order it arrives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Ready-made collectors for LazyStream.collect.
 */
public final class CollectorUtils {
    private CollectorUtils() {
    }

    public static <T> Transformer<T, T> identity() {
        return value -> value;
    }

    public static <T> StreamCollector<T, ?, List<T>> toList() {
        return new StreamCollector<T, List<T>, List<T>>() {
            @Override
            public ValueSupplier<List<T>> supplier() {
                return ArrayList::new;
            }

            @Override
            public PairConsumer<List<T>, T> accumulator() {
                return List::add;
            }

            @Override
            public Transformer<List<T>, List<T>> finisher() {
                // With a null finisher, the list the accumulator filled is the result as it is.
                return null;
            }
        };
    }
}
