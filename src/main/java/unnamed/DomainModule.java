package unnamed;

/**
 * The graph's domain module: it provides nothing yet, the builder only keeps it.
 */
public class DomainModule {
}
