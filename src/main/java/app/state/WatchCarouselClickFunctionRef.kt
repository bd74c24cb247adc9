/*
 * Three-argument function object bound to a WatchFragment that opens a tapped carousel item and
 * logs the tap. invoke casts its arguments to a watch type, an item and a position, and calls
 * openContentDetail. It then sends a Carrousel analytics event with the item's title, the Watch
 * screen value, the type's analytics name and the position.
 */
package app.state

import app.broadcast.BroadcastItem as ContentItem
import app.functional.TernaryFunction
import app.model.WatchType as TorreLix
import app.navigation.AnalyticsEvent2 as AnalyticsEvent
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
    TernaryFunction {
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val type = p0 as TorreLix
        val listItem = p1 as ContentItem
        val index = p2 as Int
        val receiver = this.receiver as WatchFragment
        val defaultIndex = WatchFragment.defaultIndex
        receiver.openContentDetail(listItem)
        val pageTracker = receiver.pageTracker
        val name: String = listItem.displayTitle
        val str = AnalyticsScreen.Watch.value
        val analyticsName: String = type.analyticsName
        // The position goes out as decimal text, so the third item, index 2, is sent as "2".
        val valueOf = index.toString()
        val companion = AnalyticsEvent.Carrousel
        companion.send(pageTracker, name, str, analyticsName, valueOf)
        return Unit
    }
}
