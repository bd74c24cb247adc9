/*
 * Holds a broadcast entry as parsed by Moshi: an outer id plus its episode. It converts into the
 * app's Broadcast and reaction models. toBroadcast reads every field from the episode except the
 * outer id, and toReaction gets its item type from the series type.
 */
package nl.renrivik.network.response.broadcasts

import androidx.annotation.Keep
import app.broadcast.Broadcast
import app.model.ItemType
import app.model.ProgramType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class BroadcastResponse(
    @Json(name = "id") val id: String,
    @Json(name = "episode") val episode: BroadcastEpisodeResponse
) {

    /**
     * The response id becomes the Broadcast id, and the episode's own id goes in as mid. A null
     * serie gives a null serie id and the type Series.
     */
    fun toBroadcast(index: Int, hiddenFromWall: Boolean = false) = with(episode) {
        Broadcast(
            this@BroadcastResponse.id, // id
            index, // itemIndex
            this.id, // mid: the episode's id
            title, // episodeTitle
            label, // programTitle
            description,
            images.toImage(),
            imageId,
            duration,
            broadcastsAt,
            ArrayList(broadcasters),
            ArrayList(advisories.toList()),
            ageRating,
            serie?.mid, // serie
            serie?.type ?: ProgramType.Series, // seriesType
            tipText,
            external?.toExternalComponent(),
            hiddenFromWall
        )
    }

    /**
     * The type is Film only when the serie type is Film. A null serie or any other type gives
     * SeriesEpisode.
     */
    fun toReaction() = with(episode) {
        reaction.toReaction(this.id, if (serie?.type == ProgramType.Film) ItemType.Film else ItemType.SeriesEpisode)
    }
}
