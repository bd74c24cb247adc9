/*
 * Holds one label TextView and the SeriesViewModel behind it. The constructor stores the view and
 * leaves the model null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import displayitem2.SeriesViewModel;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public SeriesViewModel seriesViewModel;
    public final TextView labelView;
    public SingleTextBinding(Object _bindingComponent, View _root,  TextView labelView) {
        super(0, _root, _bindingComponent);
        this.labelView = labelView;
    }
}
