/*
 * A plain mutable record of one widget for the measurer. Two-entry arrays hold its per-axis size
 * behavior, both starting FIXED, and its match-constraint defaults, both 0. Beside them sit a
 * ratio, baseline data, and a width and height that are stored unchecked through getters and
 * setters.
 */
package widgets;

/** A widget of a constraint layout as the measurer sees it: its size, how it takes it, and its baseline. */
public class LayoutWidget {
    public final SizeBehavior[] dimensionBehaviors = {SizeBehavior.FIXED, SizeBehavior.FIXED};
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
