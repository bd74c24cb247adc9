/*
 * Holds the inputs and results of a measurement as plain mutable fields; nothing here resets them,
 * so each keeps its last value until it is written again.
 */
package measure;

import widgets.SizeBehavior;

/** The request and answer of measuring one widget. */
public final class MeasureResult {
    public SizeBehavior horizontalBehavior;
    public SizeBehavior verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
    public int measureStrategy;
}
