package app.types2;

/**
 * This marker has no members. As a TaskQueue it also fits TaskQueue parameters, such as
 * parametersOf.
 */
public interface TypeConstructorMarker extends TaskQueue {
}
