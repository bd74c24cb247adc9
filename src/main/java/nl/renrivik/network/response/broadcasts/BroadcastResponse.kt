package nl.renrivik.network.response.broadcasts

import a5.q_2
import androidx.annotation.Keep
import app.broadcast.Broadcast
import app.model.ItemType
import app.model.ProgramType
import q4.Json
import q4.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class BroadcastResponse(
    @Json(name = "id") val id: String,
    @Json(name = "episode") val episode: BroadcastEpisodeResponse
) {

    /**
     * The broadcast keeps the outer response id, while episodeId takes the nested episode's id.
     * When the episode has no serie, the type falls back to Series.
     */
    fun toBroadcast(index: Int, hiddenFromWall: Boolean = false) = with(episode) {
        Broadcast(
            id = this@BroadcastResponse.id,
            episodeId = this.id,
            label = label,
            description = description,
            type = serie?.type ?: ProgramType.Series,
            index = index,
            tipText = tipText,
            ageRating = ageRating,
            serieId = serie?.mid,
            duration = duration,
            images = images.toImage(),
            imageId = imageId,
            title = title,
            broadcastAt = broadcastsAt,
            external = external?.toExternalComponent(),
            broadcasters = ArrayList(broadcasters),
            advisories = ArrayList(q_2.M2(advisories)),
            hiddenFromWall = hiddenFromWall
        )
    }

    /**
     * The reaction is keyed by the episode id. Its item type is Film only when the serie type is
     * Film; a missing serie gives SeriesEpisode.
     */
    fun toReaction() = with(episode) {
        reaction.toReaction(this.id, if (serie?.type == ProgramType.Film) ItemType.Film else ItemType.SeriesEpisode)
    }
}
