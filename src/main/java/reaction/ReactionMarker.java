package reaction;

/**
 * Empty marker interface with no members.
 */
public interface ReactionMarker {
}
