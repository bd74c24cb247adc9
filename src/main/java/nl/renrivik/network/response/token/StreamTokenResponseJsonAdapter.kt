/*
 * Reads and writes StreamTokenResponse as a JSON object with one key, jwt. Unknown keys are
 * skipped, and a missing or null jwt throws.
 */
package nl.renrivik.network.response.token

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class StreamTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jwt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jwt")

    override fun fromJson(reader: JsonReader): StreamTokenResponse {
        var jwt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "jwt" and -1 for every other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null jwt fails right away with unexpectedNull.
                    jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt", reader)
                }
            }
        }
        reader.endObject()
        // If the key never appeared, jwt is still null here and missingProperty is thrown.
        return StreamTokenResponse(
            jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jwt")
        stringAdapter.toJson(writer, value_.jwt)
        writer.endObject()
    }

    /**
     * 21 for "GeneratedJsonAdapter(", 19 for "StreamTokenResponse" and 1 for ")" gives capacity
     * 41.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("StreamTokenResponse").append(')')
    }
}
