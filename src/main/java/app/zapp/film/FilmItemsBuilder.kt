/*
 * Turns a film list into adapter items and submits them to the activity's adapter. The list starts
 * with one header, followed by one ViewCallback per film. Each ViewCallback gets a click handler,
 * and its history field follows that film's watch-history LiveData.
 */
package app.zapp.film

import androidx.lifecycle.Observer
import displayitem2.HeaderItem
import app.broadcast.Film
import nl.renrivik.ui.film.ValnoRexActivity
import util.dpToPx
import app.valnorex.ViewCallback

class FilmItemsBuilder(
    private val availableWidth: Int,
    private val activity: ValnoRexActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // p1 must be null or a List. Its elements are only treated as Film when they are used.
        val items = p1 as List<Film>?
        val adapterItems: MutableList<Any?> = mutableListOf()

        // Leading header sized to the remaining width
        adapterItems.add(
            HeaderItem(
                availableWidth
                        - dpToPx(32)
            )
        )

        // A null list yields no film items, so only the header is submitted.
        val filmItems = items?.mapIndexed { filmIndex, film ->
            ViewCallback(
                film,
                filmIndex,
                FilmClickHandler(activity)
            ).also { filmCallback ->
                // Keep the item's watch history in sync with the stored state
                activity.viewModel.watchHistory(film.id).observe(
                    activity,
                    Observer { history ->
                        filmCallback.history.set(history)
                    })
            }
        } ?: emptyList()

        adapterItems.addAll(filmItems)

        // Replaces the adapter's whole list, header included.
        activity.adapter.submitList(adapterItems)

    }
}
