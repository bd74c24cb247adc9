/*
 * Pairs each of four colour choices with a numeric value, a colour resource and an outlined-button
 * drawable, all read back through plain getters. The numeric values run 1 to 4 in declaration
 * order, so each one is the ordinal plus one.
 */
package animation;

import kotlin.enums.EnumEntries;
import nl.renrivik.R;
import kotlin.jvm.internal.Intrinsics;

public enum ColorStyle {
    Green(1, R.color.green, R.drawable.bg_button_outline_green),
    Violet(2, R.color.violet, R.drawable.bg_button_outline_violet),
    LightBlue(3, R.color.light_blue, R.drawable.bg_button_outline_light_blue),
    Orange(4, R.color.orange, R.drawable.bg_button_outline_orange);

    /**
     * Caches values() once as a Kotlin EnumEntries list, which getEntries hands out.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final ColorStyleCompanion Companion = new ColorStyleCompanion();
    private final int buttonRes;
    private final int colorRes;
    private final int intValue;

    /**
     * Argument order is value, colour, then button drawable, matching each constant's list.
     */
    ColorStyle(int intValue, int colorRes, int buttonRes) {
        this.intValue = intValue;
        this.colorRes = colorRes;
        this.buttonRes = buttonRes;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getButtonRes() {
        return this.buttonRes;
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    public final int getIntValue() {
        return this.intValue;
    }
}
