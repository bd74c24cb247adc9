package app.types2;

/**
 * This marker has no members. As a TaskQueue subtype it is accepted wherever TypeSystemContext
 * asks for a TaskQueue.
 */
public interface TypeMarker extends TaskQueue {
}
