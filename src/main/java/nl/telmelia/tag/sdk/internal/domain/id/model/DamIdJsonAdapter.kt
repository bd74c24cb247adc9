/*
 * Reads and writes DamId as a JSON object with keys "id" and "createdAt". fromJson scans the keys
 * in any order, skips unknown ones and throws on an explicit null. Once the object ends, it throws
 * if either key never appeared, so it never returns a partial DamId.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DamIdJsonAdapter(moshi: Moshi) : JsonAdapter<DamId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "value"
    )
    /**
     * The primitive long adapter reads createdAt as a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "timeOfCreation"
    )

    override fun fromJson(reader: JsonReader): DamId {
        var value_: String? = null
        var timeOfCreation: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors here and in the missing-key check name the property "value__" together
                // with JSON key "id".
                0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "id", reader
                )

                1 -> timeOfCreation =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeOfCreation",
                        "createdAt", reader
                    )
            }
        }
        reader.endObject()
        // Checked after endObject, so a key anywhere in the object counts, whatever its order.
        return DamId(
            value = value_ ?: throw Util.missingProperty("value__", "id", reader),
            timeOfCreation = timeOfCreation ?: throw Util.missingProperty(
                "timeOfCreation",
                "createdAt", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DamId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.value)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.timeOfCreation)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(DamId)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("DamId").append(')')
    }
}
