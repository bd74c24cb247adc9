/*
 * Bundles an event type, the inferred, platform and tag contexts, and a page event into one record
 * for Moshi JSON mapping.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.EventType
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

/**
 * None of the five parameters has a default.
 */
@JsonClass(generateAdapter = true)
data class TagEvent(
    val eventType: EventType,
    val inferredContext: InferredContext,
    val platformContext: PlatformContext,
    val tagContext: TagContext,
    val pageEvent: PageEvent,
)
