/*
 * Holds a row's LinearLayout and its label TextView, with no bound variable. The constructor
 * stores both and passes 0, the root view and the binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LabelledRowBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final LinearLayout rootContainer;

    public final TextView labelView;
    public LabelledRowBinding(Object _bindingComponent, View _root,  LinearLayout rootContainer,  TextView labelView) {
        super(0, _root, _bindingComponent);
        this.rootContainer = rootContainer;
        this.labelView = labelView;
    }
}
