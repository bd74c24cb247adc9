package app.streaming

import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent

/** The stream part of a stream event; any stream event type must carry one. */
fun toStreamEvent(event: TagEvent): StreamEvent =
    event.pageEvent.streamEvent
        ?: throw NpoTagException("StreamEvent can't be null if eventType is " + event.eventType.name)
