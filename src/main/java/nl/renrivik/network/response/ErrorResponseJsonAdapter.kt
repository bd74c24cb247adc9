/*
 * Reads and writes ErrorResponse with Moshi by handling only the outer object and delegating its
 * single error field to a body adapter taken from the Moshi instance at construction. Reading
 * accepts keys in any order, skips unknown ones and requires the error field to be present and
 * non-null; writing emits exactly that one field.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {

    /**
     * selectName returns 0 for "error" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<ErrorResponse.ErrorResponseBody> =
        moshi.adapter(ErrorResponse.ErrorResponseBody::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): ErrorResponse? {
        reader.beginObject()
        var error: ErrorResponse.ErrorResponseBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated error key overwrites the earlier body; an explicit JSON null
                    // throws here rather than leaving error unset.
                    error = errorAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "error", "error",
                        reader)
                }
            }
        }
        reader.endObject()
        // An absent error key is only detected here, after the whole object has been consumed.
        return ErrorResponse(
            error = error ?: throw missingProperty("error", "error", reader),
        )
    }

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, response: ErrorResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, response.error)
        writer.endObject()
    }
}
