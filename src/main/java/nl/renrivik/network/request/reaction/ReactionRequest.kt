/*
 * Request body pairing an id, keyed "mid", with an optional reaction sent under "like".
 */
package nl.renrivik.network.request.reaction

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model.EmojiReaction

@JsonClass(generateAdapter = true)
@Keep
data class ReactionRequest (
    @Json(name = "mid")
    val id: String,

    @Json(name = "like")
    val reaction: EmojiReaction?,
)
