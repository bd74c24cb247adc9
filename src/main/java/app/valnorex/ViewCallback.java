/*
 * List item that wraps a Film together with its position, an ObservableField created empty for
 * each item, and a click handler. resolveViewType ignores its argument and returns one of two
 * resource integers. Items whose index is below the hero count get that count, and the rest get
 * the regular-column count. equals and hashCode both cover all four fields. getItem exposes the
 * film id.
 */
package app.valnorex;

import androidx.databinding.ObservableField;

import app.broadcast.Film;

import app.functional.EventAction;

import app.zapp.film.FilmClickHandler;

import adapter.delegates.ViewTypedItem;

import appcommon.LocaleUtils;

import nl.renrivik.R;

public final class ViewCallback implements ViewTypedItem {
    public final Film film;
    public final int index;
    /**
     * Created in the constructor and never passed in, so each instance starts with its own field.
     */
    public final ObservableField history;
    public final EventAction itemClickListener;

    public ViewCallback(Film film, int index, FilmClickHandler filmClickHandler) {
        ObservableField history = new ObservableField();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(film, "film");
        this.film = film;
        this.index = index;
        this.history = history;
        this.itemClickListener = filmClickHandler;
    }

    @Override
    public final int resolveViewType(int viewType) {
        // Example: with a hero count of 3, indexes 0 to 2 return 3, and index 3 onward returns the
        // regular-column count.
        int heroItems = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_hero_items_valnorex);
        if (this.index < heroItems) {
            return heroItems;
        }
        return LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_regular_columns_valnorex);
    }

    @Override
    public final Object getItem() {
        // Returns the film id rather than the whole film or item.
        return this.film.id;
    }
    @Override
    public final String toString() {
        return "ValnoRexDisplayItem(film=" + this.film + ", index=" + this.index + ", history=" + this.history + ", itemClickListener=" + this.itemClickListener + ")";
    }
    @Override
    public final int hashCode() {
        // Mixes film, index, history and listener, the same fields equals compares, so items that
        // are equal also hash alike.
        return ((((this.history.hashCode() + com.google.common.base.a.c(this.index, this.film.hashCode() * 31, 31)) * 31) + this.itemClickListener.hashCode()));
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (other instanceof ViewCallback) {
            ViewCallback viewCallback = (ViewCallback) other;
            // Fields are compared in the order film, index, history, listener, and the first
            // mismatch returns false.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.film, viewCallback.film)) {
                if (this.index != viewCallback.index) {
                    return false;
                }
                else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.history, viewCallback.history)) {
                    return false;
                }
                else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.itemClickListener, viewCallback.itemClickListener)) {
                    return false;
                }
                else {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
