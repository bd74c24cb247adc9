/*
 * Holds one poll as decoded from JSON, with its options nested, and turns it into the app's
 * PollWithOptions model. @Keep keeps the classes and their fields under code shrinking. Moshi
 * locates the adapters in the neighbouring files by these class names.
 */
package nl.renrivik.network.response.poll

import androidx.annotation.Keep
import app.broadcast.Poll
import app.broadcast.PollOption
import app.database.relation.PollWithOptions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.ImageResponse

/**
 * @see app.broadcast.Poll
 */
@Keep
@JsonClass(generateAdapter = true)
data class PollResponse(
    @field:Json(name = "id")
    val id: String,

    @field:Json(name = "mid")
    val mid: String?,

    @field:Json(name = "title")
    val title: String,

    @field:Json(name = "label")
    val label: String,

    @field:Json(name = "votes")
    val votes: Int,

    @field:Json(name = "images")
    val images: ImageResponse,

    @field:Json(name = "options")
    val options: List<PollOptionResponse>
) {

    /**
     * Takes the total vote count straight from votes rather than summing the options. Converts
     * each option with this poll's id, so every PollOption carries the id of the poll it came
     * from.
     */
    fun toPoll(): PollWithOptions {
        val poll = Poll(
            id,
            mid,
            title,
            label,
            votes, // totalVotes
            images.toImage(),
            null
        )
        val options = options.map { pollOption ->
            pollOption.toPollOption(id)
        }

        return PollWithOptions(
            poll, ArrayList(options)
        )
    }

    /**
     * @see app.broadcast.PollOption
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PollOptionResponse(
        @field:Json(name = "id")
        val id: Int,

        @field:Json(name = "label")
        val label: String,

        @field:Json(name = "votes")
        val votes: Int
    ) {

        /**
         * Arguments are positional: the option's id, its votes, the parent poll's id, then the
         * label. Their order must match PollOption's parameters.
         */
        fun toPollOption(pollId: String): PollOption {
            return PollOption(
                id, // optionId
                votes,
                pollId,
                label
            )
        }
    }
}
