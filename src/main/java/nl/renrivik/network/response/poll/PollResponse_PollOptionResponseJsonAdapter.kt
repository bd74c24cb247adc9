/*
 * Converts a single poll option object between JSON and PollOptionResponse. It is the element
 * adapter that PollResponse's options list resolves through Moshi. All three keys, id, label and
 * votes, are required and non-null, and unknown keys are skipped. One Int adapter serves both
 * numeric fields and one String adapter serves the label.
 */
package nl.renrivik.network.response.poll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("unused", "DEPRECATION")
class PollResponse_PollOptionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PollResponse.PollOptionResponse>() {
    /**
     * Collects values in locals while reading, so a repeated key keeps its last value. A JSON null
     * on a present key throws at once; an absent key throws only after endObject. Keys may come in
     * any order. For example, {"id":2,"label":"Yes","votes":5} yields PollOptionResponse(2, "Yes",
     * 5).
     */
    public override fun fromJson(reader: JsonReader): PollResponse.PollOptionResponse? {
        reader.beginObject()
        var id: Int? = null
        var label: String? = null
        var votes: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(jsonNames)) {
                0 ->
                    id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                1 ->
                    label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "label",
                            "label",
                            reader
                        )
                2 ->
                    votes = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "votes",
                            "votes",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order id, label, votes, so the first missing key in that order is the
        // one an error names.
        return PollResponse.PollOptionResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            label = label
                ?: throw missingProperty("label", "label", reader),
            votes = votes
                ?: throw missingProperty("votes", "votes", reader)
        )
    }

    /**
     * Writes id, label and votes in jsonNames order.
     */
    public override fun toJson(
        writer: JsonWriter,
        value_: PollResponse.PollOptionResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)
        writer.endObject()
    }

    /**
     * 53 = 21 for "GeneratedJsonAdapter(" + 31 for "PollResponse.PollOptionResponse" + 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 53) {
        append("GeneratedJsonAdapter(")
        append("PollResponse.PollOptionResponse")
        append(')')
    }

    private val jsonNames: Options = Options.of(
        "id",
        "label",
        "votes"
    )
    /**
     * Shared by id and votes; the trailing "id" only identifies the property in Moshi's lookup
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "label"
        )
}
