/*
 * Converts StreamLinkErrorStatusResponse to and from a JSON object with an integer status and a
 * string body. fromJson collects both fields in any order, skipping other keys, and throws if
 * either is null or absent; toJson always writes status before body.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamLinkErrorStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamLinkErrorStatusResponse>() {
    /**
     * selectName returns 0 for status, 1 for body and -1 for any other key, so
     * {"body":"x","status":500} sets body first, then status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "body")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): StreamLinkErrorStatusResponse {
        // Nullable locals tell an absent key apart from a real status of zero.
        var status: Int? = null
        var body: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                -1 -> {
                    // Skipping both name and value moves the reader on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return StreamLinkErrorStatusResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StreamLinkErrorStatusResponse?,
    ) {
        // Writing a null value throws; wrap the adapter with nullSafe to allow it.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter").append('(').append("StreamLinkErrorStatusResponse")
            append(')')
        }
}
