/*
 * Empty holder assigned to ColorStyle.Companion; it declares no members.
 */
package animation;

public final class ColorStyleCompanion {
}
