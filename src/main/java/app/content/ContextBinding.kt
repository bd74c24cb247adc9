package app.content

import ae.ChipViewModel
import ae.ImageViewModel
import ae.ItemViewModel
import ae.ListViewModel
import ae.SpaceViewModel
import android.content.Context
import app.favorites.items.FavoritePodcastDisplayItem
import app.favorites.items.FavoriteVideoDisplayItem
import ed.ViewCallback
import fe.CardViewModel
import fe.HighlightViewModel
import fe.ProgressViewModel
import ui.items.BroadcastDisplayItem
import ui.items.HeroBroadcastDisplayItem
import ui.items.PollDisplayItem
import kotlin.reflect.KClass
import ld.LoadState
import nc.ContentViewModel
import nc.CtaItem
import nc.HeaderItem
import nc.SeriesViewModel
import pd.ParallaxState
import app.search.display.SearchResultDisplayItem
import wd.LoadingViewModel
import adapter.delegates.AdapterDelegate

/**
 * One delegate class serves many item kinds; the type code picks which item class this instance
 * handles.
 */
class ContextBinding(context: Context, private val type: Int) : AdapterDelegate(context, getViewType(type)) {
    companion object {
        /**
         * Maps a type code to the item class passed to the base delegate. Codes 1 to 21 each map
         * to one class; zero, negatives and anything above 21 all fall back to ContentViewModel,
         * so an unknown code never fails here.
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
