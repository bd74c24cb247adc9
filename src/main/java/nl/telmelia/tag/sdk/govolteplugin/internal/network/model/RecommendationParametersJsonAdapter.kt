/*
 * Converts RecommendationParameters to and from JSON with Moshi in the same way as the Parameters
 * adapter. Keys are matched by option index, the keys read are tracked in a six-bit mask, and any
 * absent key sends construction through the cached defaults constructor. Three adapters cover the
 * fields: one for the destination list, one shared by the four strings, and one for the position.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ATTENTION: This code is generated.
 */
@Suppress("ForbiddenImport")
internal class RecommendationParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationParameters>() {
    /**
     * This order gives the indices 0 to 5 used by the when branches in fromJson, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("destinations", "panel", "panel_format",
            "position", "offerId", "query")

    /**
     * Built from a parameterized List type so each element is read with the DestinationsParameters
     * adapter.
     */
    private val destinationsAdapter: JsonAdapter<List<DestinationsParameters>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DestinationsParameters::class.java), setOf(), "destinations")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "panel")

    /**
     * Uses the boxed Integer class so the adapter's type matches the nullable Int property; the
     * reflective lookup below likewise names Integer for position.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "position")

    @Volatile
    private var cachedConstructor: Constructor<RecommendationParameters>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RecommendationParameters").append(')') }

    @Suppress("ComplexMethod", "NestedBlockDepth", "ReturnCount")
    override fun fromJson(reader: JsonReader): RecommendationParameters {
        var destinations: List<DestinationsParameters>? = null
        var panel: String? = null
        var panelFormat: String? = null
        var position: Int? = null
        var offerId: String? = null
        var query: String? = null
        // All bits are set here; six of them are cleared as their keys arrive.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destinations = destinationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    panel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    panelFormat = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    position = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    offerId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    query = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the table are skipped, including panelFormat spelled in camel
                    // case, since only panel_format is listed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low six bits cleared, meaning all six keys appeared. Example: with
        // only panel and position present, 0x2 and 0x8 are cleared, leaving 0xfffffff5, so the
        // reflective branch runs and the other four bits tell the constructor to apply defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecommendationParameters(
                destinations = destinations,
                panel = panel,
                panelFormat = panelFormat,
                position = position,
                offerId = offerId,
                query = query
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (invoked when any parameter
            // with a default is absent in the JSON)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecommendationParameters> = this.cachedConstructor
                    ?: RecommendationParameters::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, String::class.java, Integer::class.java,
                    String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // mask0 fills the Integer.TYPE slot, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                destinations, panel, panelFormat, position, offerId, query, mask0, null)
        }
    }

    /**
     * Writes all six keys in a fixed order, with panelFormat under panel_format; a null value
     * throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RecommendationParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destinations")
        destinationsAdapter.toJson(writer, value.destinations)
        writer.name("panel")
        stringAdapter.toJson(writer, value.panel)
        writer.name("panel_format")
        stringAdapter.toJson(writer, value.panelFormat)
        writer.name("position")
        integerAdapter.toJson(writer, value.position)
        writer.name("offerId")
        stringAdapter.toJson(writer, value.offerId)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
