/*
 * Collects the context attached to each tag event: a freshly generated event id, the party id, the
 * session id with their "is new" flags, a damId for some event types, and the current clock time.
 */
package app.tag3

import app.tag2.TagIdGenerator
import tracking.EventType
import app.time.Clock2
import app.tracking.EventSource
import app.tracking.ResolvedPageSource
import app.tracking.SessionIdProvider
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext

class InferredContextProvider(
    private val tagIdSource: TagIdGenerator,
    private val clock: Clock2,
    private val pageInfoSource: EventSource,
    private val resolvedPageSource: ResolvedPageSource,
    private val sessionIdProvider: SessionIdProvider,
) {
    suspend fun inferContext(eventType: EventType): InferredContext {
        val pageInfo = pageInfoSource.resolvePartyId()
        // Passes true to resolveSessionId; the resolved id and its isNew flag become the session
        // fields below.
        val resolvedPage = resolvedPageSource.resolveSessionId(true)
        val tagId = tagIdSource.generateTagId().value

        val damId =
            when (eventType) {
                // Only stream starts and page views carry a damId; every other event type gets
                // null.
                EventType.STREAM_START, EventType.PAGE_VIEW -> sessionIdProvider.resolveDamId()

                else -> null
            }

        return InferredContext(
            eventId = tagId,
            damId = damId,
            partyId = pageInfo.tagId.value,
            isPartyIdNew = pageInfo.isNew,
            sessionId = resolvedPage.tagId.value,
            isSessionIdNew = resolvedPage.isNew,
            timestamp = clock.currentTimeMillis(),
        )
    }
}
