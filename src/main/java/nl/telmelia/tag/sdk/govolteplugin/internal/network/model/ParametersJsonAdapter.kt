/*
 * Converts Parameters to and from JSON with Moshi, handing each nested object or string to an
 * adapter taken from the Moshi instance at construction. Reading matches key names against a fixed
 * option table, stores each value in a local, and records in a bitmask which keys appeared. When
 * every key appeared the plain constructor runs; otherwise the Kotlin defaults constructor is
 * looked up once by reflection, cached, and given the mask so absent properties take their
 * defaults. Writing emits the ten keys in a fixed order under their JSON names.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ATTENTION: This code is generated.
 */
internal class ParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Parameters>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; reordering one without the other assigns values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "click", "condition", "customLabels", "location", "npo",
            "recommendation", "referrer", "screen", "stream", "topspin")

    private val clickAdapter: JsonAdapter<ClickParameters?> = moshi.adapter(ClickParameters::class.java,
            setOf(), "click")

    /**
     * Shared by condition, location and referrer, since all three are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "condition")

    private val customLabelsAdapter: JsonAdapter<CustomLabels?> = moshi.adapter(CustomLabels::class.java,
            setOf(), "customLabels")

    /**
     * The last argument is the property name npoParameters, not the JSON key npo; the same holds
     * for topspinParameters below.
     */
    private val npoParametersAdapter: JsonAdapter<NpoParameters?> = moshi.adapter(NpoParameters::class.java,
            setOf(), "npoParameters")

    private val recommendationAdapter: JsonAdapter<RecommendationParameters?> =
            moshi.adapter(RecommendationParameters::class.java, setOf(), "recommendation")

    private val screenAdapter: JsonAdapter<ScreenParameters?> = moshi.adapter(ScreenParameters::class.java,
            setOf(), "screen")

    private val streamAdapter: JsonAdapter<StreamParameters?> = moshi.adapter(StreamParameters::class.java,
            setOf(), "stream")

    private val topspinParametersAdapter: JsonAdapter<TopspinParameters?> =
            moshi.adapter(TopspinParameters::class.java, setOf(), "topspinParameters")

    /**
     * Filled on first use of the defaults path; Volatile makes a value written by one thread
     * visible to others, and a race at worst looks the constructor up twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<Parameters>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Parameters").append(')') }

    @Suppress("ComplexMethod", "NestedBlockDepth", "ReturnCount")
    override fun fromJson(reader: JsonReader): Parameters {
        var click: ClickParameters? = null
        var condition: String? = null
        var customLabels: CustomLabels? = null
        var location: String? = null
        var npoParameters: NpoParameters? = null
        var recommendation: RecommendationParameters? = null
        var referrer: String? = null
        var screen: ScreenParameters? = null
        var stream: StreamParameters? = null
        var topspinParameters: TopspinParameters? = null
        // Starts with all 32 bits set; each key read clears its own bit, so a bit still set in the
        // low ten means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the option index of the next name, or -1 when the name is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    click = clickAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, whatever its value, and a
                    // repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    condition = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    customLabels = customLabelsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    location = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    npoParameters = npoParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    recommendation = recommendationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    referrer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    screen = screenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    stream = streamAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    topspinParameters = topspinParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so extra fields in
                    // the JSON do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low ten bits cleared, reached only when all ten keys appeared.
        // Example: JSON with only click and screen gives -1 and not 0x1 and not 0x80, that is
        // 0xffffff7e, so the reflective branch runs.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Parameters(
                click = click,
                condition = condition,
                customLabels = customLabels,
                location = location,
                npoParameters = npoParameters,
                recommendation = recommendation,
                referrer = referrer,
                screen = screen,
                stream = stream,
                topspinParameters = topspinParameters
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (invoked when any parameter
            // with a default is absent in the JSON)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Parameters> = this.cachedConstructor
                    ?: Parameters::class.java.getDeclaredConstructor(ClickParameters::class.java,
                    String::class.java, CustomLabels::class.java, String::class.java,
                    NpoParameters::class.java, RecommendationParameters::class.java,
                    String::class.java, ScreenParameters::class.java, StreamParameters::class.java,
                    TopspinParameters::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // The mask goes in the int slot, where a set bit tells the defaults constructor to use
            // that property's default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                click, condition, customLabels, location, npoParameters, recommendation, referrer,
                screen, stream, topspinParameters, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Parameters?) {
        // A null Parameters is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether a null entry appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("click")
        clickAdapter.toJson(writer, value.click)
        writer.name("condition")
        stringAdapter.toJson(writer, value.condition)
        writer.name("customLabels")
        customLabelsAdapter.toJson(writer, value.customLabels)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("npo")
        npoParametersAdapter.toJson(writer, value.npoParameters)
        writer.name("recommendation")
        recommendationAdapter.toJson(writer, value.recommendation)
        writer.name("referrer")
        stringAdapter.toJson(writer, value.referrer)
        writer.name("screen")
        screenAdapter.toJson(writer, value.screen)
        writer.name("stream")
        streamAdapter.toJson(writer, value.stream)
        writer.name("topspin")
        topspinParametersAdapter.toJson(writer, value.topspinParameters)
        writer.endObject()
    }
}
