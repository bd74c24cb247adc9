/*
 * Holds one decoded reaction payload, the viewer's current emoji plus a count per emoji, and turns
 * it into a Reaction for a caller-supplied item id and type.
 */
package nl.renrivik.network.response.reaction

import androidx.annotation.Keep
import app.broadcast.Reaction
import app.broadcast.VoteCount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.EmojiReaction
import app.model.ItemType

@JsonClass(generateAdapter = true)
@Keep
data class ReactionResponse(
    @Json(name = "current_reaction")
    val current: EmojiReaction?,
    @Json(name = "reactions") val reactions: List<CountResponse>,
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class CountResponse(
        @Json(name = "icon") val emoji: EmojiReaction,
        @Json(name = "value") val count: Int,
    )

    /**
     * Copies the counts into a fresh ArrayList of VoteCount, then raises the current emoji's entry
     * from 0 to 1; e.g. current X with [X:0, Y:3] gives [X:1, Y:3]. Matching uses identity (===),
     * and a null current matches no entry.
     */
    fun toReaction(id: String, type: ItemType): Reaction {
        return Reaction(
            id,
            type,
            current,
            ArrayList(reactions.map { VoteCount(it.emoji, it.count) })
        ).also {
            // The current reaction counts at least once
            it.reactions.firstOrNull { reaction -> reaction.emoji === it.current }
                ?.run {
                    if (count == 0) {
                        count = 1
                    }
                }
        }
    }
}
