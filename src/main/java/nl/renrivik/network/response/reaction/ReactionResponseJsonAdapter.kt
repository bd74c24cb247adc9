/*
 * Converts ReactionResponse to and from JSON with Moshi. fromJson walks the object's keys, maps
 * each one to an index through options and hands its value to the matching sub-adapter, keeping
 * results in locals until the response is built; toJson writes both keys in a fixed order through
 * the same sub-adapters.
 */
package nl.renrivik.network.response.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.EmojiReaction

class ReactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionResponse>() {

    /**
     * Key order sets the indices returned by selectName: 0 is current_reaction, 1 is reactions.
     */
    @JvmField
    val options = JsonReader.Options.of(
        "current_reaction",
        "reactions",
    )

    @JvmField
    val currentAdapter = moshi.adapter<EmojiReaction?>(
        EmojiReaction::class.java,
        emptySet(),
        "current",
    )
    @JvmField
    val reactionsAdapter = moshi.adapter<List<ReactionResponse.CountResponse>>(
        Types.newParameterizedType(
            List::class.java,
            ReactionResponse.CountResponse::class.java,
        ),
        emptySet(),
        "reactions",
    )

    override fun fromJson(reader: JsonReader): ReactionResponse {
        var current: EmojiReaction? = null
        // Reactions is required: an explicit null throws at once, and an absent key throws
        // missingProperty only after the whole object is read. A missing or null current_reaction
        // leaves current null, and a repeated key keeps its last value.
        var reactions: List<ReactionResponse.CountResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then its value keeps the reader aligned on the next
                    // key when a key is not in options.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> current = currentAdapter.fromJson(reader)
                1 -> reactions = reactionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactions", "reactions", reader)
            }
        }
        reader.endObject()
        return ReactionResponse(
            current = current,
            reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReactionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_reaction")
        currentAdapter.toJson(writer, value.current)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value.reactions)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("ReactionResponse").append(')')
        }
}
