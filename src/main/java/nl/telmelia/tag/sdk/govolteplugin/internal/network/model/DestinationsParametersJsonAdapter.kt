/*
 * Converts DestinationsParameters to and from a JSON object with four required keys, two strings
 * and two ints. fromJson holds each value in a nullable local while walking the object and builds
 * the result only after the closing brace, and toJson writes the four keys back in a fixed order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DestinationsParametersJsonAdapter(moshi: Moshi) : JsonAdapter<DestinationsParameters>() {
    /**
     * selectName returns the index into this list, so its order must match the when branches in
     * fromJson: 0 contentId, 1 index, 2 numberDisplayed, 3 recommender.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "index", "numberDisplayed", "recommender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")

    override fun toString(): String = "GeneratedJsonAdapter(DestinationsParameters)"

    override fun fromJson(reader: JsonReader): DestinationsParameters {
        var contentId: String? = null
        var index: Int? = null
        var numberDisplayed: Int? = null
        var recommender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws at once, while a repeated key just
                // overwrites the earlier value.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                2 -> numberDisplayed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberDisplayed", "numberDisplayed", reader)
                3 -> recommender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommender", "recommender", reader)
                -1 -> {
                    // Unknown keys are dropped by skipping the name and its entire value, nested
                    // or not, so the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, in argument order; for example {"contentId":"a","index":0}
        // fails on numberDisplayed.
        return DestinationsParameters(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            index = index ?: throw Util.missingProperty("index", "index", reader),
            numberDisplayed = numberDisplayed ?: throw Util.missingProperty("numberDisplayed", "numberDisplayed", reader),
            recommender = recommender ?: throw Util.missingProperty("recommender", "recommender", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DestinationsParameters?) {
        // Null is rejected rather than written; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("index")
        intAdapter.toJson(writer, value_.index)

        writer.name("numberDisplayed")
        intAdapter.toJson(writer, value_.numberDisplayed)

        writer.name("recommender")
        stringAdapter.toJson(writer, value_.recommender)

        writer.endObject()
    }
}
