/*
 * Adapts the activity's film click method to EventAction.
 */
package app.zapp.film

import app.broadcast.Film
import app.functional.EventAction
import nl.renrivik.ui.film.ValnoRexActivity

/** Bound reference to ValnoRexActivity.onFilmClicked. */
class FilmClickHandler(private val activity: ValnoRexActivity) : EventAction {
    override fun invoke(p0: Any?): Any {
        // The argument must be a Film, or the cast fails; Unit is returned as the required Any
        // result.
        activity.onFilmClicked(p0 as Film)
        return Unit
    }
}
