/*
 * Converts StreamEvent to and from a JSON object with Moshi. fromJson gathers the five fields from
 * keys in any order and skips unknown keys. It requires streamContext and streamPosition to be
 * present and non-null, and clears one mask bit for each optional key it sees. When all three
 * optional keys appear it calls the constructor directly. Otherwise it invokes Kotlin's synthetic
 * defaults constructor, found by reflection once and cached in constructorRef, so unseen fields
 * take their defaults. toJson writes all five keys in declared order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext

internal class StreamEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreamEvent>() {
    /**
     * Key indices 0 to 4 from selectName follow this order and select the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("streamContext", "streamPosition", "seekFrom", "liveOffset", "liveOffsetFrom")

    private val streamContextAdapter: JsonAdapter<StreamContext> =
        moshi.adapter(StreamContext::class.java, emptySet(), "streamContext")

    /**
     * Used for the required streamPosition; the three optional doubles share the boxed adapter
     * below.
     */
    private val streamPositionAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "streamPosition")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "seekFrom")

    @Volatile
    private var constructorRef: Constructor<StreamEvent>? = null

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("StreamEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): StreamEvent? {
        reader.beginObject()
        // Bits 2, 3 and 4 track seekFrom, liveOffset and liveOffsetFrom; bits 0 and 1 stay set
        // because the required fields have no default.
        var mask0 = -1
        var streamContext: StreamContext? = null
        var streamPosition: Double? = null
        var seekFrom: Double? = null
        var liveOffset: Double? = null
        var liveOffsetFrom: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required field fails at once with a
                    // JsonDataException.
                    streamContext =
                        streamContextAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("streamContext", "streamContext", reader)
                }
                1 -> {
                    streamPosition =
                        streamPositionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("streamPosition", "streamPosition", reader)
                }
                2 -> {
                    // A JSON null still clears the bit and passes null, which is the same as the
                    // default.
                    seekFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    liveOffset = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    liveOffsetFrom = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // -29 is -1 - 4 - 8 - 16, so all three optional keys appeared; with only seekFrom among
        // them, mask0 is -5, and liveOffset and liveOffsetFrom fall back to null.
        return if (mask0 == -29) {
            // All parameters with defaults are set, invoke the constructor directly
            StreamEvent(
                streamContext = streamContext ?: throw Util.missingProperty("streamContext", "streamContext", reader),
                streamPosition =
                streamPosition
                    ?: throw Util.missingProperty("streamPosition", "streamPosition", reader),
                seekFrom = seekFrom,
                liveOffset = liveOffset,
                liveOffsetFrom = liveOffsetFrom,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StreamEvent> =
                this.constructorRef ?: StreamEvent::class.java.getDeclaredConstructor(
                    StreamContext::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The lookup above lists the synthetic constructor's exact types: primitive double for
            // streamPosition, boxed Double for the optional three, then the Int mask and the
            // marker, which newInstance fills with null.
            val localResult =
                localConstructor.newInstance(
                    streamContext ?: throw Util.missingProperty("streamContext", "streamContext", reader),
                    streamPosition ?: throw Util.missingProperty("streamPosition", "streamPosition", reader),
                    seekFrom,
                    liveOffset,
                    liveOffsetFrom,
                    mask0,
                    null,
                )
            localResult
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StreamEvent?,
    ) {
        // Nullable values need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamContext")
        streamContextAdapter.toJson(writer, value_.streamContext)
        writer.name("streamPosition")
        streamPositionAdapter.toJson(writer, value_.streamPosition)
        writer.name("seekFrom")
        nullableDoubleAdapter.toJson(writer, value_.seekFrom)
        writer.name("liveOffset")
        nullableDoubleAdapter.toJson(writer, value_.liveOffset)
        writer.name("liveOffsetFrom")
        nullableDoubleAdapter.toJson(writer, value_.liveOffsetFrom)
        writer.endObject()
    }
}
