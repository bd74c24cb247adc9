/*
 * An empty abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package media.mapping;

public abstract class MediaTypeMap {
}
