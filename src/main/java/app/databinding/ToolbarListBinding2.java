/*
 * Base binding for a list screen with a background image, a RecyclerView and a Toolbar, plus the
 * ToolbarViewModel whose alpha ToolbarRecyclerBinding3 turns into image opacity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.appbar.ToolbarViewModel;

public abstract class ToolbarListBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Null until a caller assigns it; the constructor leaves it unset.
     */
    public ToolbarViewModel toolbarViewModel;
    public final ImageView backgroundImage;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;
    public ToolbarListBinding2(Object _bindingComponent, View _root,  ImageView backgroundImage,  RecyclerView recyclerView,  Toolbar toolbar) {
        super(1, _root, _bindingComponent);
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
