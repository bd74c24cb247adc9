// Stand-in for the BlurView library's blur settings (not on Maven Central): what BlurView.setupWith
// hands back, the root whose content would be blurred, the algorithm and the radius.
package blur;

import android.view.ViewGroup;

public class BlurHandle {
    public final ViewGroup root;
    public BlurAlgorithm algorithm;
    public float radius;

    public BlurHandle(ViewGroup root) {
        this.root = root;
    }
}
