/*
 * Maps ReactionRequest to and from a JSON object with the keys "mid" and "like". The id must be
 * present and non-null, while the reaction may be null or missing. Unknown keys are skipped, and
 * writing always emits both keys.
 */
package nl.renrivik.network.request.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.model.EmojiReaction

class ReactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReactionRequest>() {
    /**
     * The order fixes the indices selectName returns: "mid" is 0 and "like" is 1, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "like")
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val reactionAdapter: JsonAdapter<EmojiReaction?> = moshi.adapter<EmojiReaction?>(EmojiReaction::class.java, emptySet(), "reaction")
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReactionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReactionRequest {
        reader.beginObject()
        var id: String? = null
        var reaction: EmojiReaction? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in {"mid":null}, throws at once and reports both the
                // property name and its JSON key.
                0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid",
                        reader)
                // A null or absent "like" simply leaves reaction null.
                1 -> reaction = this.reactionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A duplicate key overwrites the earlier value, so the last occurrence wins; a missing
        // "mid" fails here after the whole object has been read.
        return ReactionRequest(
                id = id ?: throw Util.missingProperty("id", "mid", reader),
                reaction = reaction)
    }

    override fun toJson(writer: JsonWriter, value: ReactionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        this.idAdapter.toJson(writer, value.id)
        writer.name("like")
        this.reactionAdapter.toJson(writer, value.reaction)
        writer.endObject()
    }
}
