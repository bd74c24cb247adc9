package app.state

import app.broadcast.ContentItem
import app.model.TorreLix
import app.navigation.AnalyticsEvent
import app.navigation.AnalyticsScreen
import kotlin.jvm.internal.FunctionReference

class WatchCarouselClickFunctionRef(receiver: Any?) :
    FunctionReference(
        3,
        receiver,
        WatchFragment::class.java,
        "onOpenDetailClicked",
        "onOpenDetailClicked(Lnl/renrivik/entity/type/TorreLix;Lnl/renrivik/entity/ContentItem;I)V",
        0
    ),
    (TorreLix, ContentItem, Int) -> Unit {
    /**
     * Navigates first, then logs a carousel event with the item name, the Watch screen value, the
     * row's analytics name and the index as text. For example, index 3 is sent as "3".
     */
    override operator fun invoke(type: TorreLix, listItem: ContentItem, index: Int) {
        val receiver = this.receiver as WatchFragment
        val defaultIndex = WatchFragment.defaultIndex
        receiver.openContentDetail(listItem)
        val pageTracker = receiver.pageTracker
        val name: String = listItem.contentName()
        val str = AnalyticsScreen.Watch.value
        val analyticsName: String = type.analyticsName
        val valueOf = index.toString()
        val companion = AnalyticsEvent.Carrousel
        companion.send(pageTracker, name, str, analyticsName, valueOf)
    }
}
