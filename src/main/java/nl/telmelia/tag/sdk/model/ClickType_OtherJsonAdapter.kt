/*
 * Converts ClickType$Other to and from a JSON object holding one string property, name. toJson
 * writes that property. fromJson reads it, skips any other properties and then builds the instance
 * from it.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ClickType_OtherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<`ClickType$Other`>() {
    /**
     * Index 0 from selectName means name; every other name gives -1 and is skipped.
     */
    private val options = JsonReader.Options.of("name")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The capacity 37 is the length of "GeneratedJsonAdapter(ClickType.Other)": 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClickType.Other").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: `ClickType$Other`?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Throws when name is JSON null or absent; if name appears more than once, the last value is
     * used.
     */
    override fun fromJson(reader: JsonReader): `ClickType$Other` {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return `ClickType$Other`(
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }
}
