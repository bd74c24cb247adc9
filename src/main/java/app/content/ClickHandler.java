/*
 * Routes clicks from many views through one View.OnClickListener: the index chosen at construction
 * selects one of 27 branches, and each branch casts owner to the type that branch expects and acts
 * on it. Most branches call a listener stored on an item model, usually passing along that model's
 * item, broadcast, film or series data. The back buttons of seven activities call onBackPressed,
 * and a few branches toggle a switch or submit a poll choice. Because every branch casts, an index
 * paired with an owner of another type fails with ClassCastException at click time, not at
 * construction.
 */
package app.content;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import ui.items.BroadcastDisplayItem;
import ui.items.HeroBroadcastDisplayItem;


import app.watch.items.CardViewModel;
import app.watch.items.HighlightViewModel;
import app.watch.items.ProgressViewModel;

import displayitem.ChipViewModel;
import displayitem.ImageViewModel;
import displayitem.ItemViewModel;
import displayitem.ListViewModel;



import app.favorites.items.FavoritePodcastDisplayItem;
import app.favorites.items.FavoriteVideoDisplayItem;

import app.valnorex.ViewCallback;

import ld.LoadState;

import app.ui.serieslist.SeriesItem;

import app.broadcast.BroadcastItem;
import app.broadcast.PollOption;


import nl.renrivik.ui.common.control.ZappRefresher;
import nl.renrivik.ui.common.control.ZappSwitch;
import nl.renrivik.ui.common.control.poll.PollButton;
import nl.renrivik.ui.favorites.FavoritesActivity;
import nl.renrivik.ui.film.ValnoRexActivity;
import nl.renrivik.ui.popular.PopularActivity;
import nl.renrivik.ui.series.AllSeriesActivity;
import nl.renrivik.ui.settings.SettingsActivity;
import nl.renrivik.ui.torrelix.TorreLixDetailActivity;
import nl.renrivik.ui.web.WebComponentActivity;

import app.popular.PopularDisplayItem;


import app.search.display.SearchResultDisplayItem;

import displayitem2.SeriesViewModel;

import kotlin.jvm.functions.Function0;


public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this handler performs on the owner.
    public final int index;
    /**
     * Target of the selected action; its runtime type must match the cast made by the case for
     * index, and it is read only when a click arrives.
     */
    public final Object owner;

    /**
     * Stores both values without checking them against each other, so a mismatched pair stays
     * hidden until the view is clicked.
     */
    public ClickHandler(Object obj, int i) {
        this.index = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.owner;
        // Indices 0 to 25 each have their own case; any other value, negative ones included, falls
        // through to the default branch.
        switch (i) {
            case 0:
                SeriesViewModel seriesViewModel = (SeriesViewModel) obj;
                i4.a.b0(seriesViewModel, "$item");
                // This listener takes no arguments, unlike most branches below, which hand the
                // listener the model's own data.
                seriesViewModel.buttonClickListener.invoke();
                return;
            case 1:
                ZappRefresher zappRefresher = (ZappRefresher) obj;
                i4.a.b0(zappRefresher, "this$0");
                Function0 clickCallback = zappRefresher.getClickCallback();
                // The refresher's callback is optional, so a click with none set does nothing.
                if (clickCallback != null) {
                    clickCallback.invoke();
                    return;
                }
                return;
            case 2:
                ZappSwitch zappSwitch = (ZappSwitch) obj;
                i4.a.b0(zappSwitch, "this$0");
                // A disabled switch ignores the click entirely: neither its checked state nor its
                // callback is touched.
                if (zappSwitch.isEnabled()) {
                    boolean checked = !zappSwitch.getChecked();
                    // The checked state is inverted before the callback runs and is inverted even
                    // when no callback is set, so a checked switch becomes unchecked on click.
                    zappSwitch.setCheckedState(checked);
                    Function0 switchClickCallback = zappSwitch.getClickCallback();
                    if (switchClickCallback != null) {
                        switchClickCallback.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PollButton pollButton = (PollButton) obj;
                i4.a.b0(pollButton, "this$0");
                // Only the poll data is null-checked; the callback is invoked directly with the
                // chosen option.
                kotlin.jvm.functions.Function1 callback = pollButton.getCallback();
                PollOption pollOption = pollButton.getPollData();
                // With no option attached yet, the click is dropped.
                if (pollOption != null) {
                    callback.invoke(pollOption);
                    return;
                }
                return;
            case 4:
                // Cases 7, 12, 15, 17 and 22 and the default branch follow this same pattern,
                // running the activity's back handling as if the system back button had been
                // pressed.
                ComponentActivity favoritesActivity = (FavoritesActivity) obj;
                i4.a.b0(favoritesActivity, "this$0");
                favoritesActivity.onBackPressed();
                return;
            case 5:
                FavoritePodcastDisplayItem favoritePodcastDisplayItem = (FavoritePodcastDisplayItem) obj;
                i4.a.b0(favoritePodcastDisplayItem, "$item");
                favoritePodcastDisplayItem.itemClickListener.invoke(favoritePodcastDisplayItem.item);
                return;
            case 6:
                FavoriteVideoDisplayItem favoriteVideoDisplayItem = (FavoriteVideoDisplayItem) obj;
                i4.a.b0(favoriteVideoDisplayItem, "$item");
                favoriteVideoDisplayItem.itemClickListener.invoke(favoriteVideoDisplayItem.item);
                return;
            case 7:
                ComponentActivity valnoRexActivity = (ValnoRexActivity) obj;
                i4.a.b0(valnoRexActivity, "this$0");
                valnoRexActivity.onBackPressed();
                return;
            case 8:
                ViewCallback viewCallback = (ViewCallback) obj;
                i4.a.b0(viewCallback, "$item");
                viewCallback.itemClickListener.invoke(viewCallback.film);
                return;
            case 9:
                BroadcastDisplayItem broadcastDisplayItem = (BroadcastDisplayItem) obj;
                i4.a.b0(broadcastDisplayItem, "$item");
                // The boxed position is passed together with the broadcast, so the listener gets
                // two arguments here; cases 10 and 25 do the same with their own models.
                Integer broadcastIndex = broadcastDisplayItem.index;
                broadcastDisplayItem.itemClickListener.invoke(broadcastIndex, broadcastDisplayItem.broadcast);
                return;
            case 10:
                HeroBroadcastDisplayItem heroBroadcastDisplayItem = (HeroBroadcastDisplayItem) obj;
                i4.a.b0(heroBroadcastDisplayItem, "$item");
                Integer heroIndex = heroBroadcastDisplayItem.index;
                heroBroadcastDisplayItem.itemClickListener.invoke(heroIndex, heroBroadcastDisplayItem.broadcast);
                return;
            case 11:
                LoadState loadState = (LoadState) obj;
                i4.a.b0(loadState, "$item");
                // Like the favorite, popular and search items, the load state forwards its single
                // item to its own listener.
                loadState.itemClickListener.invoke(loadState.item);
                return;
            case 12:
                ComponentActivity popularActivity = (PopularActivity) obj;
                i4.a.b0(popularActivity, "this$0");
                popularActivity.onBackPressed();
                return;
            case 13:
                PopularDisplayItem parallaxState = (PopularDisplayItem) obj;
                i4.a.b0(parallaxState, "$item");
                parallaxState.itemClickListener.invoke(parallaxState.item);
                return;
            case 14:
                SearchResultDisplayItem searchResultDisplayItem = (SearchResultDisplayItem) obj;
                i4.a.b0(searchResultDisplayItem, "$item");
                searchResultDisplayItem.itemClickListener.invoke(searchResultDisplayItem.searchResult);
                return;
            case 15:
                ComponentActivity allSeriesActivity = (AllSeriesActivity) obj;
                i4.a.b0(allSeriesActivity, "this$0");
                allSeriesActivity.onBackPressed();
                return;
            case 16:
                SeriesItem loadingViewModel = (SeriesItem) obj;
                i4.a.b0(loadingViewModel, "$item");
                loadingViewModel.itemClickListener.invoke(loadingViewModel.seriesWithEpisodes);
                return;
            case 17:
                ComponentActivity settingsActivity = (SettingsActivity) obj;
                i4.a.b0(settingsActivity, "this$0");
                settingsActivity.onBackPressed();
                return;
            case 18:
                ListViewModel listViewModel = (ListViewModel) obj;
                i4.a.b0(listViewModel, "$item");
                app.functional.EventAction seeAllClickListener = listViewModel.seeAllClickListener;
                // A listener that was never assigned is not skipped: the branch passes the field
                // name to i4.a.m2 and then throws, so it never returns normally. Cases 19, 20 and
                // 21 keep the same rule.
                if (seeAllClickListener != null) {
                    seeAllClickListener.invoke(listViewModel.item());
                    return;
                } else {
                    i4.a.m2("seeAllClickListener");
                    throw null;
                }
            case 19:
                ImageViewModel imageViewModel = (ImageViewModel) obj;
                i4.a.b0(imageViewModel, "$item");
                app.functional.EventAction imageClickListener = imageViewModel.itemClickListener;
                if (imageClickListener != null) {
                    imageClickListener.invoke(imageViewModel.item());
                    return;
                } else {
                    i4.a.m2("itemClickListener");
                    throw null;
                }
            case 20:
                ChipViewModel chipViewModel = (ChipViewModel) obj;
                i4.a.b0(chipViewModel, "$item");
                // The detail item is checked first; when it yields no BroadcastItem the click is
                // ignored and the listener is never examined. When a broadcast is present, the
                // listener also receives 0 as its third argument.
                BroadcastItem broadcastItem = (BroadcastItem) chipViewModel.detailItem.i;
                if (broadcastItem != null) {
                    app.functional.TernaryFunction detailItemClickListener = chipViewModel.detailItemClickListener;
                    if (detailItemClickListener != null) {
                        detailItemClickListener.invoke(chipViewModel.item(), broadcastItem, 0);
                        return;
                    } else {
                        i4.a.m2("detailItemClickListener");
                        throw null;
                    }
                }
                return;
            case 21:
                ItemViewModel itemViewModel = (ItemViewModel) obj;
                i4.a.b0(itemViewModel, "$item");
                app.functional.EventAction itemClickListener = itemViewModel.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.invoke(itemViewModel.item());
                    return;
                } else {
                    i4.a.m2("itemClickListener");
                    throw null;
                }
            case 22:
                TorreLixDetailActivity torreLixDetailActivity = (TorreLixDetailActivity) obj;
                i4.a.b0(torreLixDetailActivity, "this$0");
                torreLixDetailActivity.onBackPressed();
                return;
            case 23:
                CardViewModel cardViewModel = (CardViewModel) obj;
                i4.a.b0(cardViewModel, "$item");
                cardViewModel.itemClickListener.invoke();
                return;
            case 24:
                HighlightViewModel highlightViewModel = (HighlightViewModel) obj;
                i4.a.b0(highlightViewModel, "$item");
                // Only the isBookmark holder is updated for this click; no listener is called.
                ObservableBoolean toggleState = highlightViewModel.isBookmark;
                toggleState.f(!toggleState.i);
                return;
            case 25:
                ProgressViewModel progressViewModel = (ProgressViewModel) obj;
                i4.a.b0(progressViewModel, "$item");
                Integer progressIndex = progressViewModel.index;
                progressViewModel.itemClickListener.invoke(progressIndex, progressViewModel.item);
                return;
            // Reached for index 26 and any other unmatched value, so the owner must then be a
            // WebComponentActivity.
            default:
                WebComponentActivity webComponentActivity = (WebComponentActivity) obj;
                i4.a.b0(webComponentActivity, "this$0");
                webComponentActivity.onBackPressed();
                return;
        }
    }
}
