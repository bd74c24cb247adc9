/*
 * Holds the views of a highlight card, namely an image, an overlay, a ZappHighlightLabel, a
 * ContentProgressBar, a root ConstraintLayout and a label, plus the ProgressViewModel they show.
 * The constructor only stores the six views by position and passes 1, the root view and the
 * binding component to ViewDataBinding. Nothing here reads the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.watch.items.ProgressViewModel;
import nl.renrivik.ui.common.highlight.ZappHighlightLabel;
import nl.renrivik.ui.common.info.ContentProgressBar;

public abstract class HighlightProgressBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * Null until a caller assigns it, since the constructor does not set it.
     */
    public ProgressViewModel progressViewModel;
    public final ImageView imageView;

    public final RelativeLayout overlayLayout;

    public final ZappHighlightLabel highlightLabel;

    public final ContentProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final TextView labelView;
    public HighlightProgressBinding(Object _bindingComponent, View _root,  ImageView imageView,  RelativeLayout overlayLayout,  ZappHighlightLabel highlightLabel,  ContentProgressBar progressBar,  ConstraintLayout rootLayout,  TextView labelView) {
        super(1, _root, _bindingComponent);
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.highlightLabel = highlightLabel;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }
}
