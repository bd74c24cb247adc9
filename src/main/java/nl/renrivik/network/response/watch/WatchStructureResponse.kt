package nl.renrivik.network.response.watch

import androidx.annotation.Keep
import app.broadcast.WatchStructure
import app.model.ThemeColor
import app.model.WatchType
import q4.p_2
import q4.u_2

@Keep
@u_2(generateAdapter = true)
data class WatchStructureResponse(
    @p_2(name = "layout")
    val layout: ThemeColor?,

    @p_2(name = "content")
    val content: WatchType?,
) {

    /**
     * Returns null when either layout or content is null, so callers can drop incomplete entries;
     * index is passed through unchanged.
     */
    fun toWatchStructureOrNull(index: Int): WatchStructure? {
        return WatchStructure(
            index = index,
            layout = layout?: return null,
            content = content?: return null,
        )
    }
}
