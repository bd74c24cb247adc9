/*
 * Converts PageEvent to and from a JSON object, handing each field to an adapter fetched from the
 * Moshi instance once, when the adapter is constructed. fromJson collects fields from keys in any
 * order and records in a bit mask which defaulted fields were seen. When all three were seen it
 * calls the plain constructor. Otherwise it calls Kotlin's synthetic defaults constructor, found
 * by reflection and cached. toJson writes the four keys in declared order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

internal class PageEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageEvent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pageContext", "clickEvent", "streamEvent", "recommendationEvent")

    private val pageContextAdapter: JsonAdapter<PageContext> =
        moshi.adapter(PageContext::class.java, emptySet(), "pageContext")

    private val clickEventAdapter: JsonAdapter<ClickEvent?> =
        moshi.adapter(ClickEvent::class.java, emptySet(), "clickEvent")

    private val streamEventAdapter: JsonAdapter<StreamEvent?> =
        moshi.adapter(StreamEvent::class.java, emptySet(), "streamEvent")

    private val recommendationEventAdapter: JsonAdapter<RecommendationEvent?> =
        moshi.adapter(RecommendationEvent::class.java, emptySet(), "recommendationEvent")

    @Volatile
    private var constructorRef: Constructor<PageEvent>? = null

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("PageEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): PageEvent? {
        reader.beginObject()
        // All bits start set; reading clickEvent, streamEvent or recommendationEvent clears bit 1,
        // 2 or 3, and any bit left set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        var pageContext: PageContext? = null
        var clickEvent: ClickEvent? = null
        var streamEvent: StreamEvent? = null
        var recommendationEvent: RecommendationEvent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // pageContext has no default, so an explicit JSON null fails here at once with
                    // a JsonDataException.
                    pageContext =
                        pageContextAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("pageContext", "pageContext", reader)
                }
                1 -> {
                    // A JSON null is kept and still clears the bit; a repeated key overwrites the
                    // earlier value.
                    clickEvent = clickEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    streamEvent = streamEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    recommendationEvent = recommendationEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // -15 is -1 - 2 - 4 - 8, so all three optional keys appeared; an object with only
        // pageContext and clickEvent leaves mask0 at -3 and takes the reflective branch.
        return if (mask0 == -15) {
            // All parameters with defaults are set, invoke the constructor directly
            PageEvent(
                pageContext = pageContext ?: throw Util.missingProperty("pageContext", "pageContext", reader),
                clickEvent = clickEvent,
                streamEvent = streamEvent,
                recommendationEvent = recommendationEvent,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PageEvent> =
                this.constructorRef ?: PageEvent::class.java.getDeclaredConstructor(
                    PageContext::class.java,
                    ClickEvent::class.java,
                    StreamEvent::class.java,
                    RecommendationEvent::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The lookup above lists the synthetic constructor's exact parameter types: the four
            // fields, then the Int mask and the marker. It must change whenever PageEvent's fields
            // change, and the trailing null here fills the marker.
            val localResult =
                localConstructor.newInstance(pageContext ?: throw Util.missingProperty("pageContext", "pageContext", reader), clickEvent, streamEvent, recommendationEvent, mask0, null)
            localResult
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PageEvent?,
    ) {
        // Nullable PageEvent values need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageContext")
        pageContextAdapter.toJson(writer, value_.pageContext)
        writer.name("clickEvent")
        clickEventAdapter.toJson(writer, value_.clickEvent)
        writer.name("streamEvent")
        streamEventAdapter.toJson(writer, value_.streamEvent)
        writer.name("recommendationEvent")
        recommendationEventAdapter.toJson(writer, value_.recommendationEvent)
        writer.endObject()
    }
}
