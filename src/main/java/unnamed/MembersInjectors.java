package unnamed;

/**
 * Members injectors for types whose own fields need nothing.
 */
public final class MembersInjectors {
    private MembersInjectors() {
    }

    public static <T> vk<T> noOp() {
        return instance -> { };
    }
}
