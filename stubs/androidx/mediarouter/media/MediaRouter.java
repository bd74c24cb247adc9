// Stand-in for androidx.mediarouter's media router (androidx.mediarouter is not served). No route
// providers exist here: the only route is the device's own default route, always selected, which
// supports no remote control category; callbacks are kept but never told of a change.
package androidx.mediarouter.media;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaRouter {
    private static MediaRouter instance;

    private final RouteInfo defaultRoute = new RouteInfo(true, Collections.<String>emptyList());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private MediaRouter() {
    }

    /**
     * The context is ignored and any thread may call, where the library requires the main thread
     * and a non-null context.
     */
    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public RouteInfo getSelectedRoute() {
        return defaultRoute;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        // The selector and flags are ignored, and a callback added again is left as it was, where
        // the library merges the new selector and flags into its record.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** A route that media can be played on, and the control categories it supports. */
    public static final class RouteInfo {
        private final boolean isDefault;
        private final List<String> controlCategories;

        RouteInfo(boolean isDefault, List<String> controlCategories) {
            this.isDefault = isDefault;
            this.controlCategories = controlCategories;
        }

        public boolean isDefault() {
            return isDefault;
        }

        /** Whether this route supports one of the selector's control categories. */
        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.getControlCategories()) {
                if (controlCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A provider of routes. */
    public static final class ProviderInfo {
        private ProviderInfo() {
        }
    }

    /** Told about route and provider changes; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onProviderAdded(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderRemoved(MediaRouter router, ProviderInfo provider) {
        }

        public void onProviderChanged(MediaRouter router, ProviderInfo provider) {
        }
    }
}
