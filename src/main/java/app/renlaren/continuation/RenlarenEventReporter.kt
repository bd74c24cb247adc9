/*
 * Turns one TagEvent into a RenlarenEvent and posts it. sendTagEvent reads the event's inferred,
 * platform, tag and page contexts and maps enums to fixed strings. It builds the stream,
 * recommendation and click blocks only when their source data exists. It then gathers everything
 * into Parameters and then a RenlarenEvent. The event goes to TagApiService.postEvent together
 * with the user agent and the party id. A response that is neither successful nor 204 becomes a
 * thrown RenlarenServiceException.
 */
package app.renlaren.continuation

import java.util.Date
import nl.telmelia.tag.sdk.govolteplugin.internal.RenlarenServiceException
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ChaptersParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ClickParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.CustomLabels
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.DestinationsParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RenlarenEvent
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.NpoParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.Parameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RecommendationParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.ScreenParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.StreamParameters
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.TopspinParameters
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.ClickEvent
import nl.telmelia.tag.sdk.model.`ClickType$Action`
import nl.telmelia.tag.sdk.model.`ClickType$Download`
import nl.telmelia.tag.sdk.model.`ClickType$Exit`
import nl.telmelia.tag.sdk.model.`ClickType$Navigation`
import nl.telmelia.tag.sdk.model.`ClickType$Other`
import tracking.Environment
import tracking.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.RecommendationEvent
import nl.telmelia.tag.sdk.model.StreamEvent
import nl.telmelia.tag.sdk.model.TagEvent
import app.renlaren.network.TagApiService

/**
 * Maps one TagEvent onto a RenlarenEvent and sends it under the event's user agent and party id.
 */
class RenlarenEventReporter(
    private val api: TagApiService,
    private val timeFormats: TimeFormats,
) {
    /**
     * Suspends until postEvent completes and returns nothing, so failure is signalled only by an
     * exception: either RenlarenServiceException from the status check at the end, or anything
     * thrown while mapping or posting.
     */
    suspend fun sendTagEvent(event: TagEvent) {
        // The platform user agent is sent as the first argument to postEvent, not inside the event
        // body.
        val profileName = event.platformContext.userAgent
        val inferredContext: InferredContext = event.inferredContext
        // Party id goes out twice: here as the second postEvent argument, and again as the event's
        // partyId through userGuid below.
        val userId = inferredContext.partyId
        val dateFormat = timeFormats.dateFormat
        val eventId = inferredContext.eventId
        // The when has no else branch, so it must name every EventType, and a new value fails to
        // compile here until it gets a wire name; recommendation events use the short names offer
        // and choice.
        val renlarenEventName =
            when (event.eventType) {
                EventType.PAGE_VIEW -> "contentView"
                EventType.CLICK -> "click"
                EventType.STREAM_WAYPOINT -> "streamWaypoint"
                EventType.STREAM_SEEK -> "streamSeek"
                EventType.STREAM_PAUSE -> "streamPause"
                EventType.STREAM_RESUME -> "streamResume"
                EventType.STREAM_COMPLETE -> "streamComplete"
                EventType.STREAM_BUFFERING -> "streamBuffering"
                EventType.STREAM_BUFFERING_COMPLETE -> "streamBufferingComplete"
                EventType.STREAM_LOAD -> "streamLoad"
                EventType.STREAM_LOAD_COMPLETE -> "streamLoadComplete"
                EventType.STREAM_START -> "streamStart"
                EventType.STREAM_FULLSCREEN -> "streamFullscreen"
                EventType.STREAM_WINDOWED -> "streamWindowed"
                EventType.STREAM_STOP -> "streamStop"
                EventType.RECOMMENDATION_OFFER -> "offer"
                EventType.RECOMMENDATION_CHOICE -> "choice"
            }
        val pageEvent: PageEvent = event.pageEvent
        val errorCode = pageEvent.pageContext.errorCode
        val newUser = inferredContext.isPartyIdNew
        val newSession = inferredContext.isSessionIdNew
        // Date reads the timestamp as milliseconds since the epoch, while text layout and time
        // zone come entirely from the injected dateFormat; the result is sent as
        // clientTimestampIso.
        val localTime = dateFormat.format(Date(inferredContext.timestamp))
        val platformContext: PlatformContext = event.platformContext
        val sdkVersion = platformContext.sdkVersion
        val userGuid = inferredContext.partyId
        val visitId = inferredContext.sessionId
        val pagePlayer: PageContext = pageEvent.pageContext
        val referrer: String? = pagePlayer.referrer
        val pageLocation: String? = pagePlayer.location
        val pageTheme: String? = pagePlayer.condition
        val tagContext: TagContext = event.tagContext
        val client = tagContext.brand
        val environment = tagContext.environment
        // A missing environment stays null rather than falling back to a default, so the Topspin
        // block then carries no env.
        val env =
            when (environment) {
                null -> null
                Environment.DEV -> "dev"
                Environment.PREPROD -> "preprod"
                Environment.PROD -> "prod"
            }
        val damId: String? = inferredContext.damId
        val pageSlug: String? = pagePlayer.broadcasters
        val episode: String? = pagePlayer.program
        val chapter1: String? = pagePlayer.chapter1
        val chapter2: String? = pagePlayer.chapter2
        val chapter3: String? = pagePlayer.chapter3
        // Chapters are built even when all three are null, so this object itself is never null.
        val topspinChapters =
            ChaptersParameters(
                chapter1 = chapter1,
                chapter2 = chapter2,
                chapter3 = chapter3,
            )
        val pagePlayerContext: String? = pagePlayer.pageName
        val topspinPlatform: String? = tagContext.platform
        val topspinPlatformVersion: String? = tagContext.platformVersion
        val screenTrackingId: String? = pagePlayer.contentContextId
        val streamEvent: StreamEvent? = pageEvent.streamEvent
        // Null whenever there is no stream event, so non-stream events carry no avType.
        val brand = streamEvent?.streamContext?.avType
        val brandId = brand
        // Arguments are positional and must match the TopspinParameters constructor order: the
        // stream avType takes the first slot, the tag brand the second and tagContext.brandId the
        // third. Swapping two String slots would still compile and silently mislabel fields.
        val topspinContext =
            TopspinParameters(
                brandId,
                client,
                tagContext.brandId,
                env,
                pageSlug,
                topspinChapters,
                screenTrackingId,
                damId,
                pagePlayerContext,
                topspinPlatform,
                topspinPlatformVersion,
                episode,
            )
        // Stays null unless the stream branch below fills it.
        var streamParameters: StreamParameters? = null
        // User identity fields are copied from the tag context as they are, nulls included.
        val qualifier = NpoParameters(
                profileId = tagContext.userProfile,
                pseudoId = tagContext.userPseudoId,
                subscription = tagContext.userSubscription,
                userId = tagContext.userId
            )

        // Each custom label passes through unchanged, so CustomLabels always exists but any of its
        // five labels may be null.
        val pageContext = pagePlayer.customLabel1
        val str = pageContext

        val suspendFun = pagePlayer.customLabel2
        val str2 = suspendFun

        val suspendFun2 = pagePlayer.customLabel3
        val str3 = suspendFun2

        val suspendFun3 = pagePlayer.customLabel4
        val str4 = suspendFun3

        val suspendFun4 = pagePlayer.customLabel5
        val pCustomLabels = CustomLabels(
                label1 = str,
                label2 = str2,
                label3 = str3,
                label4 = str4,
                label5 = suspendFun4
            )
        // Stream data exists only when the page event has a stream event; its context supplies id,
        // length and player details, while offsets, position and seekFrom come from the event
        // itself.
        if (streamEvent != null) {
            val suspendFun5: StreamContext = streamEvent.streamContext
            streamParameters = StreamParameters(
                    id = suspendFun5.streamId,
                    length = suspendFun5.streamLength,
                    liveOffset = streamEvent.liveOffset,
                    liveOffsetFrom = streamEvent.liveOffsetFrom,
                    playerId = suspendFun5.playerId,
                    playerVersion = suspendFun5.playerVersion,
                    skoPlayerVersion = suspendFun5.skoPlayerVersion,
                    position = streamEvent.streamPosition,
                    seekFrom = streamEvent.seekFrom
                )
        }

        // Exhaustive over ScreenOrientation with no else, so adding an orientation requires a
        // string here.
        val napier = when (platformContext.screenOrientation) {
            ScreenOrientation.LANDSCAPE -> "landscape"
            ScreenOrientation.PORTRAIT -> "portrait"
        }
        val componentActivity = ScreenParameters(
                height = platformContext.screenHeightPx,
                orientation = napier,
                pixelRatio = platformContext.screenPixelRatio,
                width = platformContext.screenWidthPx
            )
        val recommendationEvent: RecommendationEvent? = pageEvent.recommendationEvent
        val queryContext: String? = pagePlayer.queryContext
        // The recommendation block is dropped only when both the query and the recommendation
        // event are missing. With a query but no recommendation event, every field except query is
        // null, destinations included.
        val parameters: RecommendationParameters? =
            if (queryContext == null && recommendationEvent == null) null
            else {
                // At most one destination is sent, built from the event's target, offer index,
                // total offers and recommender.
                val PanelID: List<DestinationsParameters>? = recommendationEvent?.let {
                    listOf(
                        DestinationsParameters(
                            contentId = it.targetId,
                            index = it.offerIndex,
                            numberDisplayed = it.recommendationContext.totalOffers,
                            recommender = it.recommender
                        )
                    )
                }
                val ActionAttribute: String? = recommendationEvent?.recommendationContext?.panelId
                val PanelPosition: String? = recommendationEvent?.recommendationContext?.panelFormat
                val OfferID: Int? = recommendationEvent?.recommendationContext?.panelPosition
                val ActionDetail: String? = recommendationEvent?.recommendationContext?.offerId
                // query reads pagePlayer.queryContext again, the same value tested above.
                RecommendationParameters(
                    destinations = PanelID,
                    panel = ActionAttribute,
                    panelFormat = PanelPosition,
                    position = OfferID,
                    offerId = ActionDetail,
                    query = pagePlayer.queryContext
                )
            }
        // A click block is built only when the page event has a click event; otherwise the field
        // is null.
        val clickEvent: ClickEvent? = pageEvent.clickEvent
        val parameters2 =
            if (clickEvent == null) null
            else {
                val text2 = clickEvent.name
                // Known click types map to fixed words and Other uses its own name; any other
                // ClickType subtype throws IllegalStateException before anything is sent.
                val detail: String =
                    when (val value2 = clickEvent.type) {
                        is `ClickType$Action` -> "action"
                        is `ClickType$Download` -> "download"
                        is `ClickType$Exit` -> "exit"
                        is `ClickType$Navigation` -> "navigation"
                        is `ClickType$Other` -> value2.name
                        else -> error("Unknown click type $value2")
                    }
                // The two parameters after the click name keep their defaults
                ClickParameters(
                    clickEvent.chapter1,
                    clickEvent.chapter2,
                    clickEvent.chapter3,
                    text2,
                    type = detail,
                )
            }
        // Click, recommendation and stream are null when absent, while custom labels, npo, screen
        // and Topspin blocks are always present.
        val builtParameters = Parameters(
                click = parameters2,
                condition = pageTheme,
                customLabels = pCustomLabels,
                location = pageLocation,
                npoParameters = qualifier,
                recommendation = parameters,
                referrer = referrer,
                screen = componentActivity,
                stream = streamParameters,
                topspinParameters = topspinContext
            )
        val renlarenEvent = RenlarenEvent(
                eventType = renlarenEventName,
                clientTimestampIso = localTime,
                errorCode = errorCode,
                eventId = eventId,
                isNewPartyId = newUser,
                isNewSessionId = newSession,
                parameters = builtParameters,
                partyId = userGuid,
                sdkVersion = sdkVersion,
                sessionId = visitId
            )
        val res = api.postEvent(profileName, userId, renlarenEvent)
        // A response passes when it is successful or its code is 204; any other response is
        // wrapped whole in RenlarenServiceException and thrown.
        if (!res.isSuccessful && res.code() != 204) {
            val e = RenlarenServiceException(res)
            throw e
        }
    }
}
