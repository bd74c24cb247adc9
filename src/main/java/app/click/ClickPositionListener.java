/*
 * Turns a view click into a PositionListener callback, passing the position fixed at construction
 * rather than anything read from the clicked view.
 */
package app.click;

import android.view.View;

public final class ClickPositionListener implements View.OnClickListener {
    public final PositionListener listener;
    public final int position;

    public ClickPositionListener(final PositionListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        listener.onItemSelected(position);
    }
}
