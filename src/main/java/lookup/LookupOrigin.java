/*
 * Two origins of a lookup: the Java loader or reflection.
 */
package lookup;

/**
 * Who looks a name up.
 */
public enum LookupOrigin {
    FROM_JAVA_LOADER,
    FROM_REFLECTION
}
