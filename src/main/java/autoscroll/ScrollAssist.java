/*
 * Holds the flags and speed ramp of one list's automatic scroll; target and list are the same
 * ListView.
 */
package autoscroll;

import android.view.View;
import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

/**
 * State of an automatic scroll of a list: whether it runs, whether its ramp must restart or the
 * target's touch gesture be cancelled first, and the ramp that sets its speed.
 */
public class ScrollAssist {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollClamp scroller = new ScrollClamp();
    /** The view that gets the cancel event and is posted to. */
    public final View target;
    /** The list that is scrolled. */
    public final ListView list;

    public ScrollAssist(ListView list) {
        this.target = list;
        this.list = list;
    }

    /** Scrolling goes on while there is a speed and the list can still move that way. */
    public boolean shouldAnimate() {
        // signum turns velocity into -1, 0 or 1; canScrollList checks upward for -1 and downward
        // for 1, and a velocity of 0 or NaN gives 0, which stops the scroll at once.
        int direction = (int) Math.signum(scroller.velocity);
        return direction != 0 && ListViewCompat.canScrollList(list, direction);
    }
}
