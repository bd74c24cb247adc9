/*
 * Reads and writes the nested SeriesEpisodeDetailResponse.SerieInfo object found under the "serie"
 * key. fromJson keeps mid and title as they are found and skips other keys. It then builds the
 * object, throwing if either value is null or missing. toJson writes both keys back in the same
 * order.
 */
package nl.renrivik.network.response.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class SeriesEpisodeDetailResponse_SerieInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeriesEpisodeDetailResponse.SerieInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mid", "title")
    /**
     * One String adapter serves both required keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mid")

    override fun fromJson(reader: JsonReader): SeriesEpisodeDetailResponse.SerieInfo? {
        reader.beginObject()
        var mid: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // Indexes follow the options list: 0 is "mid" and 1 is "title". -1 is any other key,
            // which is skipped along with its value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> mid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mid", "mid", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesEpisodeDetailResponse.SerieInfo(
            mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesEpisodeDetailResponse.SerieInfo?) {
        // A null value is refused, so a nullable SerieInfo must be written through a nullSafe
        // wrapper.
        val serieInfo = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, serieInfo.mid)
        writer.name("title")
        stringAdapter.toJson(writer, serieInfo.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 59 is 21 characters for "GeneratedJsonAdapter(", plus 37 for
        // "SeriesEpisodeDetailResponse.SerieInfo", plus 1 for ")".
        return buildString(capacity = 59) {
            append("GeneratedJsonAdapter(").append("SeriesEpisodeDetailResponse.SerieInfo").append(')')
        }
    }
}
