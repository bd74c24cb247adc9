/*
 * Adapts one AdapterDelegate subclass to many display-item kinds by turning an integer code into
 * the item class the delegate is built for. The code is fixed at construction and also kept in the
 * public type field, so callers can read which mapping a given delegate instance was built with.
 */
package app.content

import displayitem.ChipViewModel
import displayitem.ImageViewModel
import displayitem.ItemViewModel
import displayitem.ListViewModel
import home.LabelledRowViewModel as SpaceViewModel
import android.content.Context
import app.favorites.items.FavoritePodcastDisplayItem
import app.favorites.items.FavoriteVideoDisplayItem
import app.valnorex.ViewCallback
import app.watch.items.CardViewModel
import app.watch.items.HighlightViewModel
import app.watch.items.ProgressViewModel
import ui.items.BroadcastDisplayItem
import ui.items.HeroBroadcastDisplayItem
import ui.items.PollDisplayItem
import kotlin.reflect.KClass
import ld.LoadState
import displayitem2.EmptyStateDisplayItem as ContentViewModel
import displayitem2.CtaItem
import displayitem2.HeaderItem
import displayitem2.SeriesViewModel
import app.popular.PopularDisplayItem as ParallaxState
import app.search.display.SearchResultDisplayItem
import app.ui.serieslist.SeriesItem as LoadingViewModel
import adapter.delegates.AdapterDelegate

class ContextBinding(context: Context, @JvmField val type: Int) : AdapterDelegate(context, getViewType(type)) {
    companion object {
        /**
         * Codes 1 through 21 each select their own class, e.g. 7 gives BroadcastDisplayItem and 18
         * gives the aliased SpaceViewModel. Any other value, including 0, negatives or 22 and
         * above, falls to the ContentViewModel alias, so an unknown code never fails here. It runs
         * before the superclass constructor, which is why it lives in the companion.
         */
        private fun getViewType(type: Int): KClass<*> {
            return when (type) {
                1 -> HeaderItem::class
                2 -> CtaItem::class
                3 -> SeriesViewModel::class
                4 -> FavoritePodcastDisplayItem::class
                5 -> FavoriteVideoDisplayItem::class
                6 -> ViewCallback::class
                7 -> BroadcastDisplayItem::class
                8 -> HeroBroadcastDisplayItem::class
                9 -> PollDisplayItem::class
                10 -> LoadState::class
                11 -> ParallaxState::class
                12 -> SearchResultDisplayItem::class
                13 -> LoadingViewModel::class
                14 -> ListViewModel::class
                15 -> ImageViewModel::class
                16 -> ChipViewModel::class
                17 -> ItemViewModel::class
                18 -> SpaceViewModel::class
                19 -> CardViewModel::class
                20 -> HighlightViewModel::class
                21 -> ProgressViewModel::class
                else -> ContentViewModel::class
            }
        }
    }
}
