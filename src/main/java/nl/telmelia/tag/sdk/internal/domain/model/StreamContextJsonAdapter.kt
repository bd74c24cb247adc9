/*
 * Converts StreamContext to and from a JSON object with Moshi's streaming API. fromJson matches
 * each key to its index in the options list and decodes it with one of three shared per-type
 * adapters. It rejects an explicit null as soon as it is read. After the object ends, it rejects
 * any of the seven keys that never appeared. toJson writes all seven keys in a fixed order, so the
 * reader's key order and any unknown keys it skipped are not reproduced.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamContextJsonAdapter(moshi: Moshi) : JsonAdapter<StreamContext>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list without the branches would misassign values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamLength", "streamId", "playerId",
            "avType", "playerVersion", "skoPlayerVersion", "isLive")

    /**
     * Reads any JSON number, so an integer literal such as 120 decodes as 120.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "streamLength")

    /**
     * One String adapter is shared by all five string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "streamId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLive")

    override fun toString(): String = "GeneratedJsonAdapter(StreamContext)"

    override fun fromJson(reader: JsonReader): StreamContext {
        // A null local means the key has not been read yet; a duplicate key overwrites the earlier
        // value.
        var streamLength: Double? = null
        var streamId: String? = null
        var playerId: String? = null
        var avType: String? = null
        var playerVersion: String? = null
        var skoPlayerVersion: String? = null
        var isLive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> streamLength = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamLength",
                        "streamLength", reader)
                1 -> streamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId", "streamId",
                        reader)
                2 -> playerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerId", "playerId",
                        reader)
                3 -> avType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avType", "avType", reader)
                4 -> playerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerVersion",
                        "playerVersion", reader)
                5 -> skoPlayerVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skoPlayerVersion", "skoPlayerVersion", reader)
                // isLive must be a JSON boolean; an explicit null fails here rather than becoming
                // false.
                6 -> isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "isLive", reader)
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object lacking both playerId and isLive reports
        // playerId as the missing property.
        return StreamContext(
                streamLength ?: throw Util.missingProperty("streamLength", "streamLength", reader),
                streamId ?: throw Util.missingProperty("streamId", "streamId", reader),
                playerId ?: throw Util.missingProperty("playerId", "playerId", reader),
                avType ?: throw Util.missingProperty("avType", "avType", reader),
                playerVersion ?: throw Util.missingProperty("playerVersion", "playerVersion", reader),
                skoPlayerVersion ?: throw Util.missingProperty("skoPlayerVersion", "skoPlayerVersion", reader),
                isLive ?: throw Util.missingProperty("isLive", "isLive", reader)
        )
    }

    /**
     * Throws on a null value; callers that may hold null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: StreamContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamLength")
        // Moshi's JsonWriter refuses NaN or infinite doubles unless it is lenient, so such a
        // streamLength fails here.
        doubleAdapter.toJson(writer, value_.streamLength)
        writer.name("streamId")
        stringAdapter.toJson(writer, value_.streamId)
        writer.name("playerId")
        stringAdapter.toJson(writer, value_.playerId)
        writer.name("avType")
        stringAdapter.toJson(writer, value_.avType)
        writer.name("playerVersion")
        stringAdapter.toJson(writer, value_.playerVersion)
        writer.name("skoPlayerVersion")
        stringAdapter.toJson(writer, value_.skoPlayerVersion)
        writer.name("isLive")
        booleanAdapter.toJson(writer, value_.isLive)
        writer.endObject()
    }
}
