/*
 * The four size modes a LayoutWidget keeps per axis; FIXED is the starting value.
 */
package widgets;

/** How a widget takes its size on one axis. */
public enum SizeBehavior {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
