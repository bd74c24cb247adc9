/*
 * Returns nothing; the measured size comes back in the measure argument.
 */
package androidx.constraintlayout.widget;

import measure.MeasureResult;
import widgets.LayoutWidget;

/** Measures a widget, writing the measured size into the result. */
public interface WidgetMeasurer {
    void measure(LayoutWidget widget, MeasureResult measure);
}
