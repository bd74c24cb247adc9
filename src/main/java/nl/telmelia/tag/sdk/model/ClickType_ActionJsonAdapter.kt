/*
 * Converts ClickType$Action to and from an empty JSON object. toJson always writes {}. fromJson
 * skips every property it finds and then returns a new instance.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClickType_ActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`ClickType$Action`>() {
    /**
     * With no names listed, selectName returns -1 for every name, so all of them go through the
     * skip branch.
     */
    private val options = JsonReader.Options.of()

    /**
     * The capacity 38 is the length of "GeneratedJsonAdapter(ClickType.Action)": 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ClickType.Action").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: `ClickType$Action`?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): `ClickType$Action` {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return `ClickType$Action`()
    }
}
