/*
 * Reads and writes PollResponse JSON with Moshi, including the nested list of options. fromJson
 * collects each known key into a local, skips unknown keys, and builds the response once the
 * object closes. toJson emits the seven keys in the same order. Options are decoded through a List
 * adapter built with Moshi's Types, which resolves the element type through the same Moshi
 * instance. Images go through ImageResponse's adapter.
 */
package nl.renrivik.network.response.poll

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import nl.renrivik.network.response.ImageResponse

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class PollResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PollResponse>() {
    /**
     * Only mid may be null or absent. Every other key throws unexpectedNull when its value is JSON
     * null and missingProperty when it never appears. votes is parsed as an Int, so a value such
     * as 1.5 makes that adapter throw rather than round.
     */
    public override fun fromJson(reader: JsonReader): PollResponse? {
        reader.beginObject()
        var id: String? = null
        var mid: String? = null
        var title: String? = null
        var label: String? = null
        var votes: Int? = null
        var images: ImageResponse? = null
        var options_: List<PollResponse.PollOptionResponse>? = null
        while (reader.hasNext()) {
            // Branch numbers are positions in jsonNames; for example "votes" is at index 4 and
            // reaches the intAdapter branch.
            when (reader.selectName(jsonNames)) {
                0 ->
                    id = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                1 ->
                    mid = nullableStringAdapter.fromJson(reader)
                2 ->
                    title = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                3 ->
                    label = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "label",
                            "label",
                            reader
                        )
                4 ->
                    votes = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "votes",
                            "votes",
                            reader
                        )
                5 ->
                    images = imageResponseAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "images",
                            "images",
                            reader
                        )
                // The first argument to unexpectedNull and missingProperty is the local's name and
                // the second is the JSON key, so errors for this field mention both options_ and
                // options. An empty JSON array is accepted and yields an empty list.
                6 ->
                    options_ = listAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "options_",
                            "options",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips both the unmatched name and its value so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected here in argument order, so if both title and votes are missing
        // the error names title.
        return PollResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            mid = mid,
            title = title ?: throw missingProperty("title", "title", reader),
            label = label ?: throw missingProperty("label", "label", reader),
            votes = votes ?: throw missingProperty("votes", "votes", reader),
            images = images
                ?: throw missingProperty("images", "images", reader),
            options = options_
                ?: throw missingProperty("options_", "options", reader)
        )
    }

    /**
     * Writes keys in jsonNames order, so a value written here can be read back by fromJson.
     * listAdapter writes the nested options element by element.
     */
    public override fun toJson(writer: JsonWriter, value_: PollResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nonNullStringAdapter.toJson(writer, value_.id)
        writer.name("mid")
        nullableStringAdapter.toJson(writer, value_.mid)
        writer.name("title")
        nonNullStringAdapter.toJson(writer, value_.title)
        writer.name("label")
        nonNullStringAdapter.toJson(writer, value_.label)
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)
        writer.name("images")
        imageResponseAdapter.toJson(writer, value_.images)
        writer.name("options")
        listAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "PollResponse" + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(")
        append("PollResponse")
        append(')')
    }

    private val jsonNames: Options = Options.of(
        "id",
        "mid",
        "title",
        "label",
        "votes",
        "images",
        "options"
    )
    private val nonNullStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mid"
        )
    /**
     * Int::class.java is Kotlin's primitive int class, so Moshi returns its adapter for primitive
     * ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "votes"
        )
    private val imageResponseAdapter: JsonAdapter<ImageResponse> =
        moshi.adapter(
            ImageResponse::class.java,
            emptySet(),
            "images"
        )
    /**
     * Types.newParameterizedType builds the List<PollOptionResponse> type at runtime, since a
     * class literal alone cannot carry the element type.
     */
    private val listAdapter: JsonAdapter<List<PollResponse.PollOptionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PollResponse.PollOptionResponse::class.java,
            ),
            emptySet(),
            "options"
        )
}
