/*
 * An empty abstract class with no fields or methods.
 */
package app.player.bridge;

public abstract class LifecycleSwitchMap {
}
