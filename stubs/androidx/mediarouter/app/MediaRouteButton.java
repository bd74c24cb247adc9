// Stand-in for androidx.mediarouter.app.MediaRouteButton (androidx.mediarouter is not served): the
// cast button's place in a layout; with no cast device to find, it stays an empty view.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * It draws no cast icon and does nothing on a click, unlike the library's button.
 */
public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
