/*
 * Reads and writes WatchStructureResponse as a JSON object with the keys layout and content.
 * Unlike the other adapters, neither field is required: a missing key and an explicit null both
 * leave the field null. toWatchStructureOrNull later discards those objects.
 */
package nl.renrivik.network.response.watch

import app.model.ThemeColor
import app.model.WatchType
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class WatchStructureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WatchStructureResponse>() {
    /**
     * Index 0 is "layout" and index 1 is "content", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("layout", "content")

    private val layoutAdapter: JsonAdapter<ThemeColor?> = moshi.adapter(ThemeColor::class.java, emptySet(), "layout")

    private val contentAdapter: JsonAdapter<WatchType?> = moshi.adapter(WatchType::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): WatchStructureResponse {
        var layout: ThemeColor? = null
        var content: WatchType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Whatever the adapter returns, including null, is stored without a check. A
                    // repeated key overwrites the earlier value.
                    layout = layoutAdapter.fromJson(reader)
                }
                1 -> {
                    content = contentAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No missingProperty checks are made here, so an empty object {} gives a response with
        // both fields null.
        return WatchStructureResponse(
            layout = layout,
            content = content,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatchStructureResponse?) {
        // The object itself must not be null, even though its two fields may be.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        layoutAdapter.toJson(writer, value_.layout)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 21 for "GeneratedJsonAdapter(", 22 for "WatchStructureResponse" and 1 for ")" gives capacity
     * 44.
     */
    override fun toString(): String = buildString(capacity = 44) { append("GeneratedJsonAdapter(").append("WatchStructureResponse").append(')') }
}
