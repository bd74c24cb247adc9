/*
 * Converts RenlarenEvent to and from JSON, enforcing the six non-null fields while letting the
 * four defaulted ones be absent. fromJson walks the object once and dispatches on the options
 * index. Required values throw on JSON null and are checked for absence only after endObject,
 * while optional values clear a bit in mask. The mask then picks between the plain constructor and
 * a reflected default-argument constructor cached in constructorRef. toJson writes all ten keys in
 * declaration order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RenlarenEventJsonAdapter(moshi: Moshi) : JsonAdapter<RenlarenEvent>() {
    /**
     * The order must match both the when indices in fromJson and the constructor parameter order,
     * because the bit cleared for an optional field at index n is 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type", "client_timestamp_iso", "error_code", "event_id", "is_new_party", "is_new_session", "parameters", "party_id", "sdk_version", "session_id")

    /**
     * The type is non-null, but fromJson can still yield null for a JSON null, which is why each
     * required string read ends in an elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventType")

    /**
     * Used for clientTimestampIso, errorCode and sdkVersion, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientTimestampIso")

    /**
     * Serves both required flags; a JSON null there throws via unexpectedNull instead of becoming
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewPartyId")

    /**
     * The nested parameters object is optional, and a JSON null leaves it null.
     */
    private val parametersAdapter: JsonAdapter<Parameters?> = moshi.adapter(Parameters::class.java, emptySet(), "parameters")

    /**
     * Holds the cached default-argument constructor. It is volatile so a value stored by one
     * thread is visible to others; a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RenlarenEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RenlarenEvent)"

    override fun fromJson(reader: JsonReader): RenlarenEvent {
        var eventType: String? = null
        var clientTimestampIso: String? = null
        var errorCode: String? = null
        var eventId: String? = null
        var isNewPartyId: Boolean? = null
        var isNewSessionId: Boolean? = null
        var parameters: Parameters? = null
        var partyId: String? = null
        var sdkVersion: String? = null
        var sessionId: String? = null
        // All bits start set, and only the four optional fields clear theirs: clientTimestampIso
        // 0x2, errorCode 0x4, parameters 0x40, sdkVersion 0x100.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and whole value, so extra keys in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields never touch mask. A present but null value throws here,
                // reporting both the property name and the JSON key.
                0 -> eventType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "eventType",
                        "event_type",
                        reader
                    )
                1 -> {
                    // An explicit JSON null still clears the bit, so null is passed as the value
                    // rather than the default.
                    clientTimestampIso = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "eventId",
                        "event_id",
                        reader
                    )
                4 -> isNewPartyId = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isNewPartyId",
                        "is_new_party",
                        reader
                    )
                5 -> isNewSessionId = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isNewSessionId",
                        "is_new_session",
                        reader
                    )
                6 -> {
                    parameters = parametersAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> partyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "partyId",
                        "party_id",
                        reader
                    )
                8 -> {
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sessionId",
                        "session_id",
                        reader
                    )
            }
        }
        reader.endObject()

        // -0x147 equals the inverse of (0x2 or 0x4 or 0x40 or 0x100), meaning every optional key
        // was seen. If only sdk_version is absent, mask is -0x147 or 0x100 = -0x47, and the
        // reflective branch runs.
        if (mask == -0x147) {
            // Every parameter that has a default value was present in the JSON
            @Suppress("UNCHECKED_CAST")
            return RenlarenEvent(
                eventType = eventType
                    ?: throw Util.missingProperty(
                        "eventType",
                        "event_type",
                        reader
                    ),
                clientTimestampIso = clientTimestampIso,
                errorCode = errorCode,
                eventId = eventId
                    ?: throw Util.missingProperty(
                        "eventId",
                        "event_id",
                        reader
                    ),
                isNewPartyId = isNewPartyId
                    ?: throw Util.missingProperty(
                        "isNewPartyId",
                        "is_new_party",
                        reader
                    ),
                isNewSessionId = isNewSessionId
                    ?: throw Util.missingProperty(
                        "isNewSessionId",
                        "is_new_session",
                        reader
                    ),
                parameters = parameters,
                partyId = partyId
                    ?: throw Util.missingProperty(
                        "partyId",
                        "party_id",
                        reader
                    ),
                sdkVersion = sdkVersion,
                sessionId = sessionId
                    ?: throw Util.missingProperty(
                        "sessionId",
                        "session_id",
                        reader
                    )
            )
        } else {
            // Some defaulted parameters are missing: call the synthetic constructor that fills in defaults by mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RenlarenEvent> = this.constructorRef ?:
            RenlarenEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Parameters::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are still checked here in parameter order, so the first missing one
            // is the one reported. Set bits for optional parameters make the constructor use their
            // defaults. Bits left set for required parameters are ignored because those parameters
            // have no default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                eventType ?: throw Util.missingProperty(
                    "eventType",
                    "event_type",
                    reader
                ),
                clientTimestampIso,
                errorCode,
                eventId ?: throw Util.missingProperty(
                    "eventId",
                    "event_id",
                    reader
                ),
                isNewPartyId ?: throw Util.missingProperty(
                    "isNewPartyId",
                    "is_new_party",
                    reader
                ),
                isNewSessionId ?: throw Util.missingProperty(
                    "isNewSessionId",
                    "is_new_session",
                    reader
                ),
                parameters,
                partyId ?: throw Util.missingProperty(
                    "partyId",
                    "party_id",
                    reader
                ),
                sdkVersion,
                sessionId ?: throw Util.missingProperty(
                    "sessionId",
                    "session_id",
                    reader
                ),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, renlarenEvent: RenlarenEvent?) {
        // Null is rejected rather than written; wrap the adapter with nullSafe() to serialize a
        // nullable event.
        if (renlarenEvent == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null optional strings are written through nullableStringAdapter, and whether their keys
        // then appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("event_type")
        stringAdapter.toJson(writer, renlarenEvent.eventType)
        writer.name("client_timestamp_iso")
        nullableStringAdapter.toJson(writer, renlarenEvent.clientTimestampIso)
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, renlarenEvent.errorCode)
        writer.name("event_id")
        stringAdapter.toJson(writer, renlarenEvent.eventId)
        writer.name("is_new_party")
        booleanAdapter.toJson(writer, renlarenEvent.isNewPartyId)
        writer.name("is_new_session")
        booleanAdapter.toJson(writer, renlarenEvent.isNewSessionId)
        writer.name("parameters")
        parametersAdapter.toJson(writer, renlarenEvent.parameters)
        writer.name("party_id")
        stringAdapter.toJson(writer, renlarenEvent.partyId)
        writer.name("sdk_version")
        nullableStringAdapter.toJson(writer, renlarenEvent.sdkVersion)
        writer.name("session_id")
        stringAdapter.toJson(writer, renlarenEvent.sessionId)
        writer.endObject()
    }
}
