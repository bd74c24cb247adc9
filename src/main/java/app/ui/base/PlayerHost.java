/*
 * In onCreate the activity first gets the view model from a ViewModelProvider and then inflates
 * the data-bound layout, with itself as lifecycle owner. The analytics client is built lazily from
 * the screen's AnalyticsScreen and then cached. onResume uses that client to send a page view each
 * time the screen comes back.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsClientsKt;
import app.navigation.AnalyticsScreen;
import nl.telmelia.tag.sdk.model.PageEvent;
import tag.events.PageEventDispatcher;
import tracker.AnalyticsClient;
import tracking.EventType;

/**
 * Base of the app's screens: sets the screen's data-bound layout as content view and creates its
 * view model. Screens name their layout, view model class and analytics screen by overriding any
 * one of the equivalent methods below; each form falls through to the next.
 */
public abstract class PlayerHost<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    private B binding;

    private VM viewModel;

    private AnalyticsClient pageTracker;

    /**
     * Overriding this skips getLayoutResId and layoutId entirely; a screen that overrides none of
     * the three passes 0 to setContentView.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return layoutId();
    }

    public int layoutId() {
        return 0;
    }

    public Class<VM> getViewModelClass() {
        return viewModelClass();
    }

    /**
     * A null class means onCreate makes no view model, and getViewModel then returns null.
     */
    public Class<VM> viewModelClass() {
        return null;
    }

    /**
     * Top of the chain getScreenType, getScreenTracker, getScreenView, screen; the highest one a
     * subclass overrides wins.
     */
    public AnalyticsScreen getScreenType() {
        return getScreenTracker();
    }

    public AnalyticsScreen getScreenTracker() {
        return getScreenView();
    }

    public AnalyticsScreen getScreenView() {
        return screen();
    }

    public AnalyticsScreen screen() {
        return null;
    }

    /**
     * The screen's client of the tag SDK, made for its analytics screen on first use; null for a
     * screen that names none.
     */
    public AnalyticsClient getPageTracker() {
        // Only a non-null client is cached, so a screen without an AnalyticsScreen is asked again
        // on every call.
        if (pageTracker == null) {
            AnalyticsScreen screen = getScreenType();
            if (screen != null) {
                pageTracker = AnalyticsClientsKt.toAnalyticsClient(screen.getValue());
            }
        }
        return pageTracker;
    }

    /** The screen's client of the tag SDK, as the search screen names it. */
    public AnalyticsClient getAnalytics() {
        return getPageTracker();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /** The binding as the layout's binding class that the caller names. */
    @SuppressWarnings("unchecked")
    public <T> T binding() {
        // Erasure moves the check to the caller: a wrong target type fails with ClassCastException
        // at the assignment, not here.
        return (T) binding;
    }

    /** The view model as the class that the caller names. */
    @SuppressWarnings("unchecked")
    public <T> T viewModel() {
        return (T) viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes first so that bindings set up in a screen's onCreate can use it.
        Class<VM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            // The provider ties the view model to this activity, so a recreated activity gets the
            // same instance back.
            viewModel = new ViewModelProvider(this).get(viewModelClass);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout's expressions update the views while the activity is
        // active.
        binding.setLifecycleOwner(this);
    }

    /** Each time the screen comes to the front, its page view is sent, as the tabs do. */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsClient client = getPageTracker();
        // Other client types, and null, send no page view.
        if (client instanceof PageEventDispatcher) {
            PageEventDispatcher dispatcher = (PageEventDispatcher) client;
            dispatcher.eventDispatcher.sendEvent(EventType.PAGE_VIEW, new PageEvent(dispatcher.pageContext, null, null, null));
        }
    }
}
