/*
 * Holds two static int arrays of attribute resource ids, for shared lookup.
 */
package app.util;

public abstract class ThemeAttrs {

  public static final int[] themeAttrIds = {
    2130969603,
    2130969604,
    2130969605,
    2130969606,
    2130969607
  };

  public static final int[] viewAttrIds = {
    16843087,
    2130969198
  };
}
