/*
 * Converts ErrorResponse.ErrorResponseBody to and from JSON with Moshi, using one delegate adapter
 * per field fetched when this adapter is built. fromJson collects fields into nullable locals in
 * whatever order they arrive and ignores unknown keys. After closing the object it requires code
 * and message and lets errors stay null. toJson writes all three keys in a fixed order.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import androidx.collection.ArrayMap

class ErrorResponse_ErrorResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponse.ErrorResponseBody>() {

    /**
     * The order here fixes the indices tested below: code is 0, message 1, errors 2; unknown keys
     * give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "errors")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Built from a parameterized type so the String and Any type arguments are kept when the map
     * adapter is looked up.
     */
    private val errorsAdapter: JsonAdapter<ArrayMap<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(ArrayMap::class.java, String::class.java, Any::class.java),
            emptySet(),
            "errors")

    override fun fromJson(reader: JsonReader): ErrorResponse.ErrorResponseBody? {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        var errors: ArrayMap<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Null and absence are both errors for code but fail at different points: an
                    // explicit null throws here, a missing key throws after the loop.
                    code = codeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "code", "code",
                        reader)
                }

                1 -> {
                    message = messageAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "message", "message",
                        reader)
                }

                2 -> {
                    // No null check: an explicit null leaves errors null, the same as a missing
                    // key.
                    errors = errorsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object lacking both code and
        // message reports code.
        return ErrorResponse.ErrorResponseBody(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            errors = errors,
        )
    }

    /**
     * 53 = 21 prefix chars + 31 for the nested type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ErrorResponse.ErrorResponseBody").append(')')
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse.ErrorResponseBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
