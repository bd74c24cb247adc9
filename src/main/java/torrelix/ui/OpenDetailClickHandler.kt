/*
 * Handles a click on a content item by opening its detail screen, built from the item's id and its
 * resolved watch type.
 */
package torrelix.ui

import app.broadcast.BroadcastItem as ContentItem
import app.model.WatchType as WatchContent
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.torrelix.empty.EmptyTorreLixView
import app.watch.WatchTypeResolver

class OpenDetailClickHandler(
    private val receiver: EmptyTorreLixView
) : Function3<WatchContent, ContentItem, Int, Unit> {
    public override operator fun invoke(
        torreLix: WatchContent,
        item: ContentItem,
        position: Int
    ) {
        // Nothing starts if the type resolves to null or the view has no activity.
        WatchTypeResolver.resolveType(item)?.let { watchType ->
            receiver.activity?.let {
                val intent = TorreLixDetailActivity.createIntent(receiver.context, item.id, watchType)
                it.startActivity(intent)
            }
        }

    }
}
