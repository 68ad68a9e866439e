package unnamed;

/**
 * Stand-in for the outside crash-reporting kit that RealmInitializer starts.
 */
public class RealmConfig {
}
