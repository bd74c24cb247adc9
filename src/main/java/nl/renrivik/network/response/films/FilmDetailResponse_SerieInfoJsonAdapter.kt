/*
 * Reads and writes the series info nested in film detail JSON, an object with a required "mid" and
 * "title", both strings. fromJson fills one local per key while scanning and then requires both;
 * toJson writes both keys back in the same order.
 */
package nl.renrivik.network.response.films

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilmDetailResponse_SerieInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FilmDetailResponse.SerieInfo>() {
    /**
     * selectName returns 0 for "mid" and 1 for "title", matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("mid", "title")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mid")

    override fun fromJson(reader: JsonReader): FilmDetailResponse.SerieInfo {
        reader.beginObject()
        var mid: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mid = stringAdapter.fromJson(reader)
                    if (mid == null) throw Util.unexpectedNull("mid", "mid", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"mid":"x"} closes without a title, so the title check throws missingProperty;
        // {"mid":"x","title":null} instead throws unexpectedNull earlier, inside the loop.
        if (mid == null) throw Util.missingProperty("mid", "mid", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        return FilmDetailResponse.SerieInfo(mid, title)
    }

    override fun toJson(writer: JsonWriter, value: FilmDetailResponse.SerieInfo?) {
        // Null input throws rather than writing a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value.mid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("FilmDetailResponse.SerieInfo").append(')')
    }
}
