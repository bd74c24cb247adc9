/*
 * Holds an optional layout and content, and turns them into a WatchStructure only when both are
 * present.
 */
package nl.renrivik.network.response.watch

import androidx.annotation.Keep
import app.broadcast.WatchStructure
import app.model.ThemeColor
import app.model.WatchType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WatchStructureResponse(
    @Json(name = "layout")
    val layout: ThemeColor?,

    @Json(name = "content")
    val content: WatchType?,
) {

    /**
     * The caller's index becomes the first constructor argument. If layout or content is null, the
     * elvis returns null before any WatchStructure is built.
     */
    fun toWatchStructureOrNull(index: Int): WatchStructure? {
        return WatchStructure(
            index, // id
            layout?: return null,
            content?: return null,
        )
    }
}
