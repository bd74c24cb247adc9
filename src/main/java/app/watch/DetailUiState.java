/*
 * Exposes the detail view data's observables under new names, without copying them.
 */
package app.watch;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * The detail screen's view data under the names that its observer uses.
 */
public final class DetailUiState {
    public final ObservableField activeItem;
    public final ObservableField currentItem;
    public final ObservableBoolean isLoading;
    public final ObservableBoolean isStreamLoading;
    public final ObservableBoolean hasStreamError;

    /**
     * Each field is assigned the very observable that viewData holds, so a change made through
     * either object shows in the other. activeItem is the parent item and currentItem is the item.
     */
    public DetailUiState(TorreLixDetailViewData viewData) {
        this.activeItem = viewData.parentItem;
        this.currentItem = viewData.item;
        this.isLoading = viewData.isLoading;
        this.isStreamLoading = viewData.isLoadingStreamToken;
        this.hasStreamError = viewData.showTryAgainStream;
    }
}
