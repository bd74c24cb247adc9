/*
 * Enumerates five named constants used as parameter keys.
 */
package analytics2;

public enum ParameterKey {
    VISITOR_MODE,
    NEW_VISITOR_MODE,
    EVENTS_NAME,
    PROPERTIES,
    STORAGE
}
