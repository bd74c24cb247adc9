/*
 * Converts ReactionResponse.CountResponse to and from JSON with Moshi, mapping the icon key to
 * emoji and the value key to count. Both fields are required when reading, and toJson writes icon
 * then value through the same two sub-adapters.
 */
package nl.renrivik.network.response.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.EmojiReaction

class ReactionResponse_CountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionResponse.CountResponse>() {

    @JvmField
    val options = JsonReader.Options.of(
        "icon",
        "value",
    )

    @JvmField
    val emojiAdapter = moshi.adapter<EmojiReaction>(
        EmojiReaction::class.java,
        emptySet(),
        "emoji",
    )
    /**
     * The adapter is looked up by the primitive int class rather than the boxed Integer.
     */
    @JvmField
    val countAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count",
    )

    override fun fromJson(reader: JsonReader): ReactionResponse.CountResponse {
        var emoji: EmojiReaction? = null
        // Null locals mark keys not yet seen: {"icon": X, "value": 3} yields CountResponse(X, 3),
        // while {"icon": X} alone throws missingProperty for count, naming the JSON key value.
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader aligned past keys not in
                    // options.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null icon fails at once with unexpectedNull instead of waiting for the end of
                // the object.
                0 -> emoji = emojiAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emoji", "icon", reader)
                1 -> count = countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "value", reader)
            }
        }
        reader.endObject()
        return ReactionResponse.CountResponse(
            emoji = emoji ?: throw Util.missingProperty("emoji", "icon", reader),
            count = count ?: throw Util.missingProperty("count", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReactionResponse.CountResponse?) {
        // Null input is rejected; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        emojiAdapter.toJson(writer, value.emoji)
        writer.name("value")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("ReactionResponse.CountResponse").append(')')
        }
}
