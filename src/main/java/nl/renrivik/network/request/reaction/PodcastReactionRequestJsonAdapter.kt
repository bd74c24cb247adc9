/*
 * Maps PodcastReactionRequest to and from a JSON object with the keys "podcast_episode_id" and
 * "like". The id is required and non-null, while the reaction may be null or absent. Unknown keys
 * are skipped when reading.
 */
package nl.renrivik.network.request.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.model.EmojiReaction

class PodcastReactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastReactionRequest>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is the episode id and 1 is
     * the reaction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("podcast_episode_id", "like")
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val reactionAdapter: JsonAdapter<EmojiReaction?> = moshi.adapter<EmojiReaction?>(EmojiReaction::class.java, emptySet(), "reaction")
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PodcastReactionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PodcastReactionRequest {
        reader.beginObject()
        var id: String? = null
        var reaction: EmojiReaction? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "podcast_episode_id", reader)
                // There is no null check here, so {"podcast_episode_id":"7","like":null} reads as
                // a null reaction, the same as leaving out "like".
                1 -> reaction = this.reactionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only id is checked for presence; reaction keeps its initial null when "like" never
        // appeared.
        return PodcastReactionRequest(
                id = id ?: throw Util.missingProperty("id", "podcast_episode_id", reader),
                reaction = reaction)
    }

    override fun toJson(writer: JsonWriter, value: PodcastReactionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("podcast_episode_id")
        this.idAdapter.toJson(writer, value.id)
        // The "like" key is always written, and a null reaction is passed to reactionAdapter
        // rather than left out.
        writer.name("like")
        this.reactionAdapter.toJson(writer, value.reaction)
        writer.endObject()
    }
}
