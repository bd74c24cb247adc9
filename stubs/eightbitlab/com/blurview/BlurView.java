// Stand-in for eightbitlab.com.blurview.BlurView (the BlurView library is not on Maven Central): a
// plain frame that shows its children; it hands out the blur settings it is set up with but draws
// no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import blur.BlurHandle;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets this view up to blur what root shows behind it; the settings go on the handle. */
    public BlurHandle setupWith(ViewGroup root) {
        return new BlurHandle(root);
    }
}
