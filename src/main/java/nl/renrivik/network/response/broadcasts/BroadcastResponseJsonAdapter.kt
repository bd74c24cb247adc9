/*
 * Reads and writes BroadcastResponse JSON as an object with an id string and an episode object.
 * Each field is handled by an adapter that the Moshi instance supplies. fromJson matches each key
 * against a fixed options table and builds the response only after the whole object has been read.
 * toJson writes both fields in a fixed order.
 */
package nl.renrivik.network.response.broadcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class BroadcastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BroadcastResponse>() {

    /**
     * The when in fromJson relies on this order: "id" is index 0 and "episode" is index 1.
     */
    private val options: Options = Options.of("id", "episode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val episodeAdapter: JsonAdapter<BroadcastEpisodeResponse> =
        moshi.adapter(BroadcastEpisodeResponse::class.java, emptySet(), "episode")

    override fun fromJson(reader: JsonReader): BroadcastResponse {
        reader.beginObject()
        var id: String? = null
        var episode: BroadcastEpisodeResponse? = null
        // If a key appears twice, the later value overwrites the earlier one. Unknown names give
        // -1, and both the name and its value are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the field unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> episode = episodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episode", "episode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared throws a missing-property error here, after endObject has
        // already run.
        return BroadcastResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            episode ?: throw Util.missingProperty("episode", "episode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BroadcastResponse?) {
        // This adapter accepts no null value. Callers that need to write nulls must wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("episode")
        episodeAdapter.toJson(writer, value.episode)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(BroadcastResponse)")
    }
}
