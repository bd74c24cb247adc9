// Stand-in for androidx.mediarouter's route selector (androidx.mediarouter is not served): the
// control categories that a route must support.
package androidx.mediarouter.media;

import java.util.Collections;
import java.util.List;

/**
 * Without the library's Builder, EMPTY is the only selector that can exist.
 */
public final class MediaRouteSelector {
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(Collections.<String>emptyList());

    private final List<String> controlCategories;

    private MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    public List<String> getControlCategories() {
        return controlCategories;
    }

    public boolean isEmpty() {
        return controlCategories.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaRouteSelector
                && controlCategories.equals(((MediaRouteSelector) other).controlCategories);
    }

    @Override
    public int hashCode() {
        return controlCategories.hashCode();
    }
}
