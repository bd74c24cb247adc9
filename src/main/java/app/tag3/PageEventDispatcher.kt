/*
 * Assembles one TagEvent for a fixed event type and hands it to every tracker listener. It first
 * asks the event channel for inferred ids and a timestamp, reads device and platform data, and
 * takes the tracker's context. The stored page event is used unchanged for page views and stripped
 * of its error code otherwise. After all listeners have run, a page view also triggers submitDamId
 * on the event sink, and the dispatched event is logged.
 */
package app.tag3

import android.content.res.Configuration
import app.logging.logDebug
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import tracking.EventType
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent

class PageEventDispatcher(
    private val eventType: EventType,
    private val tagTracker: TagTracker,
    private val pageEvent: PageEvent,
) {



    /**
     * Each call infers a new context, so dispatching the same instance twice produces two events
     * with different event ids and timestamps.
     */
    suspend fun dispatch() {
        val inferredContext = tagTracker.eventChannel.inferContext(eventType)
        val deviceContext = tagTracker.deviceContextProvider

        // Orientation is read from the live configuration at dispatch time; only landscape maps to
        // LANDSCAPE, so square or undefined orientations are reported as PORTRAIT.
        val screenOrientation =
            when (deviceContext.context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
                else -> ScreenOrientation.PORTRAIT
            }
        // Rebuilt so the freshly read orientation replaces the stored one, while all other
        // platform fields are copied from the device context.
        val platformContext =
            PlatformContext(
                screenHeightPx = deviceContext.platformContext.screenHeightPx,
                screenWidthPx = deviceContext.platformContext.screenWidthPx,
                screenPixelRatio = deviceContext.platformContext.screenPixelRatio,
                screenOrientation = screenOrientation,
                userAgent = deviceContext.platformContext.userAgent,
                sdkVersion = deviceContext.platformContext.sdkVersion,
            )

        val tagContext = tagTracker.context

        // PAGE_VIEW sends the page event unchanged. Other types get a rebuilt PageContext that
        // keeps every field except errorCode, which is set to null.
        val pageEvent =
            when (eventType) {
                EventType.PAGE_VIEW -> this.pageEvent
                else -> {
                    // other event types carry the page context without errorCode
                    PageEvent(pageContext =
                        this.pageEvent.pageContext.run {
                            PageContext(
                                pageName = pageName,
                                contentContextId = contentContextId,
                                queryContext = queryContext,
                                condition = condition,
                                errorCode = null,
                                broadcasters = broadcasters,
                                program = program,
                                location = location,
                                referrer = referrer,
                                chapter1 = chapter1,
                                chapter2 = chapter2,
                                chapter3 = chapter3,
                                customLabel1 = customLabel1,
                                customLabel2 = customLabel2,
                                customLabel3 = customLabel3,
                                customLabel4 = customLabel4,
                                customLabel5 = customLabel5,
                            )
                        },
                        clickEvent = this.pageEvent.clickEvent,
                        streamEvent = this.pageEvent.streamEvent,
                        recommendationEvent = this.pageEvent.recommendationEvent,
                    )
                }
            }
        val eventToDispatch =
            TagEvent(
                eventType = eventType,
                inferredContext = inferredContext,
                platformContext = platformContext,
                tagContext = tagContext,
                pageEvent = pageEvent,
            )

        // Listeners run one after another in the calling coroutine; an exception from one skips
        // the rest, submitDamId and the debug log.
        tagTracker.trackers.forEach { listener -> listener.onTagEvent(eventToDispatch) }

        if (eventType == EventType.PAGE_VIEW) {
            // This runs only after every listener has received the page view event.
            tagTracker.eventSink.submitDamId()
        }

        logDebug(tagTracker.clock, "${eventToDispatch.eventType} event has been dispatched with parameters: $eventToDispatch")
    }

}
