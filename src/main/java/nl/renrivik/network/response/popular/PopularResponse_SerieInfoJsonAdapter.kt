/*
 * Reads and writes the series object found under serie with Moshi. fromJson matches mid and type
 * by their index in options, skips unknown keys, and builds a SerieInfo once the object is closed.
 * mid may be null or absent. type must be present and non-null: an explicit null fails inside the
 * loop, and a missing key fails after it.
 */
package nl.renrivik.network.response.popular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.ProgramType

class PopularResponse_SerieInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopularResponse.SerieInfo>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("mid", "type")

    /**
     * Typed nullable because mid is optional, so no null check follows its read.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mid")

    @JvmField
    val typeAdapter: JsonAdapter<ProgramType> = moshi.adapter(ProgramType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): PopularResponse.SerieInfo {
        var mid: String? = null
        var type: ProgramType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mid = stringAdapter.fromJson(reader)
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For {"mid":"x"} the loop ends with type still null, so missingProperty throws and names
        // type.
        return PopularResponse.SerieInfo(
            mid = mid,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularResponse.SerieInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value_.mid)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 47 equals 21 + 25 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("PopularResponse.SerieInfo")
        append(')')
    }
}
