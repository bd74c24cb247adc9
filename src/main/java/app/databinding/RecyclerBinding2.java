/*
 * Base binding for a screen made of a background image, a RecyclerView and a root
 * ConstraintLayout, with no bound variable. The static inflate builds it from
 * R.layout.view_empty_watch_content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import nl.renrivik.R;

public abstract class RecyclerBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final ImageView backgroundImage;

    public final RecyclerView recycler;

    public final ConstraintLayout rootLayout;
    public RecyclerBinding2(Object _bindingComponent, View _root,  ImageView backgroundImage,  RecyclerView recyclerView,  ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.backgroundImage = backgroundImage;
        // The recyclerView parameter is stored under the name recycler.
        this.recycler = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * The result is cast to RecyclerBinding2, so the layout must produce this type or a subclass,
     * or the cast throws.
     */
    public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (RecyclerBinding2) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_empty_watch_content, parent, attachToParent, null);
    }
}
