/*
 * Single-method mapping from a value of type T to one of type R.
 */
package unnamed;

public interface Converter<T,R> {
    R convert(T toBeConverted);
}
