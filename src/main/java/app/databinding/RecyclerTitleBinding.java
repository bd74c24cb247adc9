/*
 * Holds a titled list block: a RecyclerView with title and subtitle TextViews, bound to a
 * ListViewModel assigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import displayitem.ListViewModel;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;
    public ListViewModel viewModel;

    /**
     * Views are taken list, title, subtitle. The two TextViews share a type, so swapped arguments
     * are not caught.
     */
    public RecyclerTitleBinding(Object obj, View view, RecyclerView recyclerView, TextView textView, TextView subtitle) {
        super(0, view, obj);
        this.list = recyclerView;
        this.title = textView;
        this.subtitle = subtitle;
    }
}
