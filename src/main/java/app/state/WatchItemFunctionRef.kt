/*
 * One-argument click handler, bound to a WatchFragment, that starts another activity. Kind 0 takes
 * a WatchHistory entry, resolves its detail type and opens TorreLixDetailActivity for the entry's
 * mid. Any other kind takes a watch type and starts the intent built by that type's
 * allItemsStartIntent, using the fragment's context.
 */
package app.state

import android.content.Intent
import app.broadcast.WatchHistory
import app.functional.EventAction
import app.model.WatchType as TorreLix
import app.watch.WatchTypeResolver as WatchDetailType
import kotlin.jvm.internal.FunctionReference
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

class WatchItemFunctionRef(receiver: Any?, @JvmField val kind: Int) :
    FunctionReference(
        1,
        receiver,
        WatchFragment::class.java,
        if (kind != 1) "onOpenDetailClicked" else "onSeeAllClicked",
        if (kind != 1) "onOpenDetailClicked(Lnl/renrivik/entity/WatchHistory;)V" else "onSeeAllClicked(Lnl/renrivik/entity/type/TorreLix;)V",
        0
    ),
    (Any?) -> Any?, EventAction {

    override operator fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val watchHistory = p as WatchHistory
                val receiver = this.receiver as WatchFragment
                val defaultIndex = WatchFragment.defaultIndex
                val type = WatchDetailType.resolveType(watchHistory)
                // When resolveType returns null, no screen opens and the tap is dropped without
                // feedback.
                if (type != null) {
                    val contentDetailActivity = TorreLixDetailActivity.Companion
                    val context = receiver.requireContext()
                    receiver.startActivity(contentDetailActivity.createIntent(context, watchHistory.mid, type))
                }
            }

            else -> {
                val header = p as TorreLix
                val receiver2 = this.receiver as WatchFragment
                val defaultIndex2 = WatchFragment.defaultIndex
                val allItemsStartIntent = header.allItemsStartIntent
                val context = receiver2.requireContext()
                // The builder's result is cast to Intent, so a builder returning anything else
                // throws ClassCastException.
                receiver2.startActivity(allItemsStartIntent.invoke(context) as Intent)
            }
        }
        return Unit
    }


}
