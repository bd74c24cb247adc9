/*
 * Reads and writes PartyId as a JSON object whose "id" and "sessionId" keys each hold a nested
 * TagId object, for example {"id":{"value":"a"},"sessionId":{"value":"b"}}. One TagId adapter
 * serves both keys. fromJson builds the PartyId only when both keys are present and non-null.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartyIdJsonAdapter(moshi: Moshi) : JsonAdapter<PartyId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sessionId")
    /**
     * Shared by both fields; the name "tagId" only labels this lookup, though the same adapter
     * also decodes sessionId.
     */
    private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter(
        TagId::class.java, emptySet(),
        "tagId"
    )

    override fun fromJson(reader: JsonReader): PartyId {
        var tagId: TagId? = null
        var sessionIdWhenCreated: TagId? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null nested object fails here, before the missing-key check at the end.
                0 -> tagId = tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tagId",
                    "id", reader
                )

                1 -> sessionIdWhenCreated =
                    tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionIdWhenCreated",
                        "sessionId", reader
                    )
            }
        }
        reader.endObject()
        // If either key is absent after the whole object is read, this throws a missing-property
        // error naming the Kotlin property and its JSON key.
        return PartyId(
            tagId = tagId ?: throw Util.missingProperty("tagId", "id", reader),
            sessionIdWhenCreated = sessionIdWhenCreated ?: throw Util.missingProperty(
                "sessionIdWhenCreated",
                "sessionId", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartyId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each TagId is written through the nested adapter, so the output holds objects, not bare
        // strings.
        tagIdAdapter.toJson(writer, value_.tagId)
        writer.name("sessionId")
        tagIdAdapter.toJson(writer, value_.sessionIdWhenCreated)
        writer.endObject()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(PartyId)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PartyId").append(')')
    }
}
