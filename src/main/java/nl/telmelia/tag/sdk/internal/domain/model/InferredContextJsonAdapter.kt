/*
 * Converts InferredContext to and from a JSON object with Moshi. fromJson matches each name
 * against options by index and decodes values through delegate adapters taken from Moshi at
 * construction. After the object closes, it builds the data class and fails on any required field
 * that was never seen. toJson writes every property in a fixed order. eventIdAdapter also serves
 * partyId and sessionId, and isPartyIdNewAdapter also serves isSessionIdNew.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InferredContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InferredContext>() {
    /**
     * The position of each name here is the index that selectName returns and the when branches
     * below match on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventId", "damId", "partyId", "isPartyIdNew", "sessionId", "isSessionIdNew", "timestamp"
    )

    private val eventIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")
    private val damIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "damId")
    private val isPartyIdNewAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPartyIdNew")
    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): InferredContext {
        // Each local stays null until its name is read, so the checks after endObject can tell a
        // missing property from a present one.
        var eventId: String? = null
        var damId: String? = null
        var partyId: String? = null
        var isPartyIdNew: Boolean? = null
        var sessionId: String? = null
        var isSessionIdNew: Boolean? = null
        var timestamp: Long? = null

        reader.beginObject()
        // A key repeated in the object is decoded again, and the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the delegate yields null for this required field, decoding fails here with
                // unexpectedNull instead of waiting for the missing-property check.
                0 -> eventId = eventIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "eventId",
                        "eventId",
                        reader
                    )
                // damId is the only property with no null check, so an explicit null and an absent
                // key both leave it null.
                1 -> damId = damIdAdapter.fromJson(reader)
                2 -> partyId = eventIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "partyId",
                        "partyId",
                        reader
                    )
                3 -> isPartyIdNew = isPartyIdNewAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isPartyIdNew",
                        "isPartyIdNew",
                        reader
                    )
                4 -> sessionId = eventIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sessionId",
                        "sessionId",
                        reader
                    )
                5 -> isSessionIdNew = isPartyIdNewAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isSessionIdNew",
                        "isSessionIdNew",
                        reader
                    )
                6 -> timestamp = timestampAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are skipped, which lets unknown keys pass.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields still null here were never present; missingProperty reports the first
        // such field in this argument order, for example eventId before timestamp.
        return InferredContext(
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            damId = damId,
            partyId = partyId ?: throw Util.missingProperty("partyId", "partyId", reader),
            isPartyIdNew = isPartyIdNew ?: throw Util.missingProperty("isPartyIdNew", "isPartyIdNew", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            isSessionIdNew = isSessionIdNew ?: throw Util.missingProperty("isSessionIdNew", "isSessionIdNew", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InferredContext?) {
        if (value_ == null) {
            // A null InferredContext can only be written by wrapping the adapter with nullSafe,
            // which writes JSON null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        eventIdAdapter.toJson(writer, value_.eventId)
        writer.name("damId")
        // A null damId goes to the delegate like any other value; the writer's serializeNulls
        // setting decides whether it appears in the output.
        damIdAdapter.toJson(writer, value_.damId)
        writer.name("partyId")
        eventIdAdapter.toJson(writer, value_.partyId)
        writer.name("isPartyIdNew")
        isPartyIdNewAdapter.toJson(writer, value_.isPartyIdNew)
        writer.name("sessionId")
        eventIdAdapter.toJson(writer, value_.sessionId)
        writer.name("isSessionIdNew")
        isPartyIdNewAdapter.toJson(writer, value_.isSessionIdNew)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(InferredContext)") }
}
