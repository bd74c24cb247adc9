/*
 * Reads and writes SessionId as a JSON object with keys "id", "usedAt" and "isNew": id is a nested
 * TagId object, usedAt a number and isNew a boolean. fromJson scans the keys in any order into
 * locals and throws on an explicit null for any of them. After the object closes it throws if any
 * key never appeared, so every SessionId it returns holds all three values from the input. toJson
 * writes the same three keys in that order.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionIdJsonAdapter(moshi: Moshi) : JsonAdapter<SessionId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "usedAt", "isNew")
    private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter(
        TagId::class.java, emptySet(),
        "id"
    )
    /**
     * Primitive long and boolean types are requested, so these adapters read plain JSON numbers
     * and booleans into the non-null properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "timeOfLastUse"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isNew"
    )

    override fun fromJson(reader: JsonReader): SessionId {
        var id: TagId? = null
        var timeOfLastUse: Long? = null
        var isNew: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 by position in options, or -1 for any other key, which
            // is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )

                1 -> timeOfLastUse =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeOfLastUse",
                        "usedAt", reader
                    )

                2 -> isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isNew",
                    "isNew", reader
                )
            }
        }
        reader.endObject()
        // For example, {"id":{"value":"s"},"usedAt":5} reaches here with isNew still null and
        // throws a missing-property error for "isNew".
        return SessionId(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timeOfLastUse = timeOfLastUse
                ?: throw Util.missingProperty("timeOfLastUse", "usedAt", reader),
            isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        tagIdAdapter.toJson(writer, value_.id)
        writer.name("usedAt")
        longAdapter.toJson(writer, value_.timeOfLastUse)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }

    /**
     * 31 is the length of "GeneratedJsonAdapter(SessionId)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SessionId").append(')')
    }
}
