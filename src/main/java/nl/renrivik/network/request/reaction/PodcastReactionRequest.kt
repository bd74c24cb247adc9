/*
 * Request body pairing a podcast episode id, keyed "podcast_episode_id", with an optional reaction
 * sent under "like".
 */
package nl.renrivik.network.request.reaction

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model.EmojiReaction

@JsonClass(generateAdapter = true)
@Keep
data class PodcastReactionRequest (
    @Json(name = "podcast_episode_id")
    val id: String,

    @Json(name = "like")
    val reaction: EmojiReaction?,
)
