/*
 * Inflates the history item layout into itself and keeps a binding to the inflated views.
 */
package history;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.HistoryItemBinding;
import nl.renrivik.R;

/** One card of the watch-history row: image with watch progress and the title below. */
public final class HistoryItemView extends FrameLayout {
    public final HistoryItemBinding binding;

    public HistoryItemView(Context context) {
        super(context);
        // With attachToRoot true, the inflated views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_history_item, this, true);
        this.binding = new HistoryItemBinding(this);
    }
}
