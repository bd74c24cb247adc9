// Stand-in for eightbitlab.com.blurview.BlurView (the BlurView library is not on Maven Central): a
// plain frame that shows its children; it draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
