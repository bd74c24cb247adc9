/*
 * An empty abstract class with no fields or methods.
 */
package app.tracking4;

public abstract class StreamSwitchMap {
}
