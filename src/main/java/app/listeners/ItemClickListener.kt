/*
 * An EventAction for top-10 tiles that opens TorreLixDetailActivity for the clicked program's id,
 * with the PopularProgram watch type.
 */
package app.listeners

import app.broadcast.PopularProgram
import app.functional.EventAction
import app.watch.WatchType
import nl.renrivik.ui.popular.PopularActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

/** A click on a tile of the top 10: opens the program's detail page. */
class ItemClickListener(private val activity: PopularActivity) : EventAction {
    override fun invoke(p0: Any?): Any {
        // Anything other than a PopularProgram throws ClassCastException.
        val program = p0 as PopularProgram
        activity.startActivity(TorreLixDetailActivity.createIntent(activity, program.id, WatchType.PopularProgram))
        // EventAction returns a value, so Unit is returned.
        return Unit
    }
}
