/*
 * Converts TagEvent to and from a JSON object with five keys, handing each value to the adapter
 * Moshi supplies for that field's type. All five are required and non-null. Reading fails on an
 * explicit null as soon as that value is read, but fails on an absent key only after the whole
 * object has been consumed. Unknown keys are skipped, and writing emits all five keys in a fixed
 * order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import tracking.EventType

import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

class TagEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagEvent>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; adding a key needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType", "inferredContext", "platformContext", "tagContext", "pageEvent")
    /**
     * Each field adapter is looked up once per adapter instance and reused on every call.
     */
    private val eventTypeAdapter: JsonAdapter<EventType> = moshi.adapter<EventType>(EventType::class.java, emptySet(), "eventType")
    private val inferredContextAdapter: JsonAdapter<InferredContext> = moshi.adapter<InferredContext>(InferredContext::class.java, emptySet(), "inferredContext")
    private val platformContextAdapter: JsonAdapter<PlatformContext> = moshi.adapter<PlatformContext>(PlatformContext::class.java, emptySet(), "platformContext")
    private val tagContextAdapter: JsonAdapter<TagContext> = moshi.adapter<TagContext>(TagContext::class.java, emptySet(), "tagContext")
    private val pageEventAdapter: JsonAdapter<PageEvent> = moshi.adapter<PageEvent>(PageEvent::class.java, emptySet(), "pageEvent")
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TagEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): TagEvent {
        reader.beginObject()
        // These locals stay null until their key is seen, and a repeated key overwrites the
        // earlier value.
        var eventType: EventType? = null
        var inferredContext: InferredContext? = null
        var platformContext: PlatformContext? = null
        var tagContext: TagContext? = null
        var pageEvent: PageEvent? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, such as "eventType": null, throws here and names both the
                // property and its JSON key.
                0 -> eventType = this.eventTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventType", "eventType", reader)
                1 -> inferredContext = this.inferredContextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inferredContext", "inferredContext",
                            reader)
                2 -> platformContext = this.platformContextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platformContext", "platformContext", reader)
                3 -> tagContext = this.tagContextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagContext", "tagContext", reader)
                4 -> pageEvent = this.pageEventAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageEvent", "pageEvent", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both eventType and
        // pageEvent reports eventType.
        return TagEvent(
                eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
                inferredContext = inferredContext ?: throw Util.missingProperty("inferredContext",
                        "inferredContext", reader),
                platformContext = platformContext ?: throw Util.missingProperty("platformContext",
                        "platformContext", reader),
                tagContext = tagContext ?: throw Util.missingProperty("tagContext", "tagContext", reader),
                pageEvent = pageEvent ?: throw Util.missingProperty("pageEvent", "pageEvent", reader))
    }

    override fun toJson(writer: JsonWriter, value: TagEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, whatever order they were read in.
        writer.beginObject()
        writer.name("eventType")
        this.eventTypeAdapter.toJson(writer, value.eventType)
        writer.name("inferredContext")
        this.inferredContextAdapter.toJson(writer, value.inferredContext)
        writer.name("platformContext")
        this.platformContextAdapter.toJson(writer, value.platformContext)
        writer.name("tagContext")
        this.tagContextAdapter.toJson(writer, value.tagContext)
        writer.name("pageEvent")
        this.pageEventAdapter.toJson(writer, value.pageEvent)
        writer.endObject()
    }
}
