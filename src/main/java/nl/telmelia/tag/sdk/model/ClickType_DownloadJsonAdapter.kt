/*
 * Converts ClickType$Download to and from an empty JSON object. Writing always produces {}, and
 * reading discards every property before creating a fresh instance.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClickType_DownloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`ClickType$Download`>() {
    /**
     * The empty name list makes selectName return -1 for each name, so every property is skipped.
     */
    private val options = JsonReader.Options.of()

    /**
     * The capacity 40 matches the length of "GeneratedJsonAdapter(ClickType.Download)": 21 + 18 +
     * 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClickType.Download").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: `ClickType$Download`?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): `ClickType$Download` {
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
        return `ClickType$Download`()
    }
}
