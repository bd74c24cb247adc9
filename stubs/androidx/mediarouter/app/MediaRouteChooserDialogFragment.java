// Stand-in for androidx.mediarouter's route chooser dialog (androidx.mediarouter is not served):
// a plain dialog, as no route can be found to choose from.
package androidx.mediarouter.app;

import androidx.fragment.app.DialogFragment;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * It shows no routes, and a null selector is stored, where the library throws.
 */
public class MediaRouteChooserDialogFragment extends DialogFragment {
    private MediaRouteSelector routeSelector = MediaRouteSelector.EMPTY;

    public MediaRouteSelector getRouteSelector() {
        return routeSelector;
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        routeSelector = selector;
    }
}
