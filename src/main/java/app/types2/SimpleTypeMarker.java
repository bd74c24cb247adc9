/*
 * A TypeMarker subtype with no members. handlerOfSimple takes it.
 */
package app.types2;

public interface SimpleTypeMarker extends TypeMarker {
}
