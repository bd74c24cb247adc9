/*
 * The abstract root for click kinds; it declares no members of its own.
 */
package tracking;

public abstract class ClickType {
}
