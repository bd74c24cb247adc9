// Stand-in for the BlurView library's RenderScript blur (not on Maven Central): the algorithm a blur
// view is set up with; the BlurView stand-in draws no blur, so it holds only its context.
package blur;

import android.content.Context;

public class ScriptBlur implements BlurAlgorithm {
    public final Context context;

    public ScriptBlur(Context context) {
        this.context = context;
    }
}
