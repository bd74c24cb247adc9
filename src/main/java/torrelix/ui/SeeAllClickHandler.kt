/*
 * Opens the full item list of a content group when its see-all action is clicked.
 */
package torrelix.ui

import android.content.Context
import android.content.Intent
import app.model.WatchType as WatchContent
import nl.renrivik.ui.torrelix.empty.EmptyTorreLixView

class SeeAllClickHandler(
    private val receiver: EmptyTorreLixView
) : (WatchContent) -> Unit {
    override fun invoke(torreLix: WatchContent) {
        receiver.activity?.let {
            // The group supplies its own intent factory, which is given the view's context.
            val intent = (torreLix.allItemsStartIntent as (Context) -> Intent).invoke(receiver.context)
            it.startActivity(intent)
        }
    }
}
