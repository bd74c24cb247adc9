/*
 * Finds the card's views once, so an adapter can set the picture, progress and title without
 * searching the tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.renrivik.R;
import nl.renrivik.ui.common.info.ContentProgressBar;

/** Views of one watch-history card (layout view_history_item). */
public final class HistoryItemBinding {
    public final View card;
    public final RelativeLayout container;
    public final ImageView image;
    public final ContentProgressBar progressBar;
    public final TextView title;

    /**
     * findViewById returns null for an id not in the root's tree, so a field is null when the
     * inflated layout lacks that view.
     */
    public HistoryItemBinding(View root) {
        this.card = root.findViewById(R.id.history_card);
        this.container = root.findViewById(R.id.image_container);
        this.image = root.findViewById(R.id.image);
        this.progressBar = root.findViewById(R.id.history_progress);
        this.title = root.findViewById(R.id.title);
    }
}
