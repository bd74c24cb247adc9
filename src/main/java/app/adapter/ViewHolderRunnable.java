/*
 * Checks after layout whether the collapsed description hides text, and stores the answer on the
 * item's view model. It takes two cases: the last laid-out line ends in an ellipsis, or the text
 * view is taller than the parent frame that clips it.
 */
package app.adapter;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import app.watch.items.HighlightViewModel;

/**
 * Runs once the detail row has been laid out: kind 0 marks the item's description as expandable
 * when its text does not fit the collapsed frame, which shows the more/less toggle.
 */
public final class ViewHolderRunnable implements Runnable {
    public final int kind;
    public final BroadcastAdvisoryViewHolder holder;
    public final HighlightViewModel item;

    public ViewHolderRunnable(int kind, BroadcastAdvisoryViewHolder holder, HighlightViewModel item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        TextView description = this.holder.binding.counterView;
        // Before the first layout pass getLayout is null, which counts as not ellipsized.
        Layout layout = description.getLayout();
        boolean ellipsized = layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        View frame = (View) description.getParent();
        boolean clipped = frame != null && description.getHeight() > frame.getHeight();
        this.item.isTextExpandable.f(ellipsized || clipped);
    }
}
