/*
 * LiveData observer that serves two screens, chosen by the type given at construction. On the
 * podcast list it ends the swipe-refresh spinner once a load has finished and shows a snackbar on
 * failure. On the about screen it stores each emitted BroadcastItem in the view model. The
 * observer keeps no state besides target and type.
 */
package app.podcast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.broadcast.BroadcastItem;
import app.databinding.SwipeRefreshBinding;
import app.sync.StatusResult;

import contentabout.WatchContentAboutViewModel;
import nl.renrivik.ui.torrelix.about.TorreLixAboutActivity;

// Class from lambda expression
public final class StateObserver implements Observer {
    /**
     * Only 0 is singled out in onChanged, so every other value takes the about-screen path.
     */
    public final int type;
    public final Object target;

    public StateObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // type selects the behaviour. With 0, target is a PodcastFragment and value is a
        // StatusResult. With any other value, target is a TorreLixAboutActivity and value is a
        // BroadcastItem. A mismatched pair throws ClassCastException.
        switch (this.type) {
            case 0: {
                PodcastFragment fragment = (PodcastFragment) this.target;
                StatusResult result = (StatusResult) value;
                // Loading reaches default and leaves the spinner running, so the spinner stops
                // only for a finished load, whether it succeeded or failed.
                switch (result.status) {
                    case Success:
                        ((SwipeRefreshBinding) fragment.getBinding()).refresher.setRefreshing(false);
                        break;
                    case Error: {
                        ((SwipeRefreshBinding) fragment.getBinding()).refresher.setRefreshing(false);
                        // The coordinator layout from the same binding is passed as the root of
                        // the error snackbar, together with result.data.
                        CoordinatorLayout rootLayout = ((SwipeRefreshBinding) fragment.getBinding()).coordinator;
                        fragment.showErrorSnackbar(rootLayout, result.data);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                TorreLixAboutActivity activity = (TorreLixAboutActivity) this.target;
                BroadcastItem item = (BroadcastItem) value;
                ((WatchContentAboutViewModel) activity.getViewModel()).viewData.broadcast.set(item);
                return;
            }
        }
    }
}
