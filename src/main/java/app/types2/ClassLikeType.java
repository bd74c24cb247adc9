/*
 * A marker interface with no members. TypeSystemContext takes it for class-level queries.
 */
package app.types2;

public interface ClassLikeType extends TypeMarker {
}
