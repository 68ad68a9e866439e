package unnamed;

/**
 * A provider made by a module's factory class.
 */
public interface vl<T> extends zd<T> {
}
