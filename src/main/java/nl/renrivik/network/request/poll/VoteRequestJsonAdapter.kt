/*
 * Converts VoteRequest to and from a JSON object with a single required integer "option". Reading
 * ignores unknown keys and fails on a null or absent option. Writing emits that one key and
 * refuses a null request.
 */
package nl.renrivik.network.request.poll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteRequest>() {
    /**
     * selectName returns this key's index, 0, and the when branch in fromJson relies on that
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("option")
    private val optionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "option")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VoteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): VoteRequest {
        reader.beginObject()
        var option: Int? = null
        while (reader.hasNext()) {
            // An unrecognised key gives -1, and its name and value are both skipped so the loop
            // can continue.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> option = this.optionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
                        "option", reader)
            }
        }
        reader.endObject()
        // An object without "option", such as {}, fails here rather than producing a default
        // value.
        return VoteRequest(
                option = option ?: throw Util.missingProperty("option", "option", reader))
    }

    override fun toJson(writer: JsonWriter, value: VoteRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option")
        this.optionAdapter.toJson(writer, value.option)
        writer.endObject()
    }
}
