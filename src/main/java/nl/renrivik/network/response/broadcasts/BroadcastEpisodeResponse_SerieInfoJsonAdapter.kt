/*
 * Converts BroadcastEpisodeResponse.SerieInfo to and from JSON with Moshi, and the episode adapter
 * requests it from Moshi for its "serie" key. Every field is optional, so reading never fails on a
 * missing or null key, and toJson always writes all three keys.
 */
package nl.renrivik.network.response.broadcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.model.ProgramType

class BroadcastEpisodeResponse_SerieInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BroadcastEpisodeResponse.SerieInfo>() {
    /**
     * Indexes 0 to 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "title", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mid")
    private val programTypeAdapter: JsonAdapter<ProgramType?> = moshi.adapter(ProgramType::class.java, emptySet(), "type")

    /**
     * An empty object {} yields SerieInfo(null, null, null); unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BroadcastEpisodeResponse.SerieInfo {
        reader.beginObject()

        var mid: String? = null
        var title: String? = null
        var type: ProgramType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mid = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> type = programTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skips the unmatched name and its value so the reader is left on the next
                    // key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return BroadcastEpisodeResponse.SerieInfo(
            mid = mid,
            title = title,
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BroadcastEpisodeResponse.SerieInfo?,
    ) {
        // Throws on a null value instead of writing JSON null, the same as the episode adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mid")
        nullableStringAdapter.toJson(writer, value.mid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        programTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BroadcastEpisodeResponse.SerieInfo)"
}
