/*
 * Press-feedback strengths, each holding a scale factor; 1.0 means no shrink and Heavy at 0.92
 * draws the view 8% smaller.
 */
package app.scaling;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public enum ClickEffect {
    None(1.0F),
    Light(0.98F),
    Normal(0.96F),
    Heavy(0.92F);
    
    /**
     * Built once from values() in declaration order.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    
    private final float scale;
    
    ClickEffect(float scale) {
        this.scale = scale;
    }
    
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
    
    public final float getScale() {
        return this.scale;
    }
}
