/*
 * Reads and writes NpoParameters as a JSON object whose four string keys are all optional and
 * nullable. fromJson records in a bit mask which keys were seen. If all four were seen it calls
 * the ordinary constructor; otherwise it calls the class's default-argument constructor through
 * reflection and caches the looked-up Constructor in a volatile field for later calls.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NpoParametersJsonAdapter(moshi: Moshi) : JsonAdapter<NpoParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "pseudoid", "subscription", "userId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "profileId")

    /**
     * This is filled on the first read that lacks a key. Concurrent first reads may each look it
     * up, and either stored result is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<NpoParameters>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NpoParameters)"

    override fun fromJson(reader: JsonReader): NpoParameters {
        var profileId: String? = null
        var pseudoId: String? = null
        var subscription: String? = null
        var userId: String? = null
        // Every bit starts set, and each key found clears its bit: profileId 0x1, pseudoid 0x2,
        // subscription 0x4, userId 0x8, matching the constructor parameter positions.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null is
                    // passed as a value instead of being left to the default.
                    profileId = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    pseudoId = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    subscription = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x10 is -1 with the low four bits cleared, so every key was present. If only profileId
        // and userId appear, mask is -16 or 0x6 = -10, and the set bits 0x2 and 0x4 make the
        // constructor default pseudoId and subscription.
        if (mask == -0x10) {
            return NpoParameters(
                profileId = profileId,
                pseudoId = pseudoId,
                subscription = subscription,
                userId = userId
            )
        } else {
            val localConstructor: Constructor<NpoParameters> = this.constructorRef ?:
            NpoParameters::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(profileId, pseudoId, subscription, userId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, renlarenEvent: NpoParameters?) {
        if (renlarenEvent == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileId")
        stringAdapter.toJson(writer, renlarenEvent.profileId)
        writer.name("pseudoid")
        stringAdapter.toJson(writer, renlarenEvent.pseudoId)
        writer.name("subscription")
        stringAdapter.toJson(writer, renlarenEvent.subscription)
        writer.name("userId")
        stringAdapter.toJson(writer, renlarenEvent.userId)
        writer.endObject()
    }
}
