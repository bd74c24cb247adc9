/*
 * Reads and writes TagId as a one-key JSON object, so {"value":"abc"} maps to TagId("abc") and
 * back. Unknown keys are skipped, and a null or absent "value" throws instead of producing a
 * TagId. The other id adapters use this adapter for their nested TagId fields.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagIdJsonAdapter(moshi: Moshi) : JsonAdapter<TagId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "value"
    )

    override fun fromJson(reader: JsonReader): TagId {
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors here and in the missing-key check name the property "value__" while
                // pointing to JSON key "value".
                0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "value", reader
                )
            }
        }
        reader.endObject()
        // Runs after endObject, so an object with no "value" key, such as {}, fails here.
        return TagId(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(TagId)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("TagId").append(')')
    }
}
