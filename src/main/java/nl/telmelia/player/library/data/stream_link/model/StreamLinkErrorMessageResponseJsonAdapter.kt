/*
 * Reads and writes StreamLinkErrorMessageResponse as a JSON object with one string field. fromJson
 * matches each key against the options table, keeps the last message seen and skips unknown keys,
 * then builds the response only if message was present.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamLinkErrorMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamLinkErrorMessageResponse>() {
    /**
     * In selectName results, index 0 maps to message and -1 means an unrecognised key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): StreamLinkErrorMessageResponse {
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, apart from a missing key, which throws after
                // the loop.
                0 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return StreamLinkErrorMessageResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StreamLinkErrorMessageResponse?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter").append('(').append("StreamLinkErrorMessageResponse")
            append(')')
        }
}
