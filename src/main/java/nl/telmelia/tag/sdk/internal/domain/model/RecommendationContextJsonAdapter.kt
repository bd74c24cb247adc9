/*
 * Converts RecommendationContext to and from a JSON object with Moshi's streaming API. fromJson
 * matches each key by its index in the options list and decodes it with a shared per-type adapter.
 * It builds the object once the JSON object ends. The four required properties reject both an
 * explicit null and absence, while panelPosition tolerates either. toJson writes all five keys in
 * a fixed order through the same adapters.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecommendationContextJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecommendationContext>() {
    /**
     * Each name's index here selects a when branch in fromJson, so this list and those branches
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("panelId", "offerId", "totalOffers",
            "panelFormat", "panelPosition")

    /**
     * Shared by panelId, offerId and panelFormat.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "panelId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalOffers")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which reads a JSON null
     * as null instead of failing, unlike intAdapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "panelPosition")

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationContext)"

    override fun fromJson(reader: JsonReader): RecommendationContext {
        var panelId: String? = null
        var offerId: String? = null
        var totalOffers: Int? = null
        var panelFormat: String? = null
        var panelPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> panelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelId", "panelId",
                        reader)
                1 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerId", "offerId",
                        reader)
                2 -> totalOffers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalOffers",
                        "totalOffers", reader)
                3 -> panelFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("panelFormat",
                        "panelFormat", reader)
                // There is no null check, so an explicit null and a missing key both leave
                // panelPosition null.
                4 -> panelPosition = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Input {"panelId":"p","offerId":"o","totalOffers":3,"panelFormat":"f"} yields
        // panelPosition = null, while leaving out totalOffers instead throws missingProperty
        // naming totalOffers.
        return RecommendationContext(
                panelId = panelId ?: throw Util.missingProperty("panelId", "panelId", reader),
                offerId = offerId ?: throw Util.missingProperty("offerId", "offerId", reader),
                totalOffers = totalOffers ?: throw Util.missingProperty("totalOffers", "totalOffers", reader),
                panelFormat = panelFormat ?: throw Util.missingProperty("panelFormat", "panelFormat", reader),
                panelPosition = panelPosition
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("panelId")
        stringAdapter.toJson(writer, value_.panelId)
        writer.name("offerId")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("totalOffers")
        intAdapter.toJson(writer, value_.totalOffers)
        writer.name("panelFormat")
        stringAdapter.toJson(writer, value_.panelFormat)
        // panelPosition is written even when null; whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("panelPosition")
        integerAdapter.toJson(writer, value_.panelPosition)
        writer.endObject()
    }
}
