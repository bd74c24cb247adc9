/*
 * Gives the detail page and its tracking one vocabulary over the broadcast model. Extension
 * properties rename or pick item fields, choosing by the item's runtime type. The binding
 * extensions rename the detail layout's variables and views. Nothing here stores state: every
 * value is read from the item or the binding on each access.
 */
package nl.renrivik.ui.torrelix

import app.broadcast.BroadcastItem
import app.broadcast.ExternalComponent
import app.broadcast.LiveBroadcast
import app.broadcast.PodcastEpisode
import app.database.relation.PodcastWithEpisodes
import java.util.Date

/*
 * The values of a content item as the detail page reads them.
 */

/** The id under which the item's content is loaded and tracked. */
val BroadcastItem.contentId: String
    get() = id

/**
 * Where the item leads: an external page leads to its address, a podcast and its episodes to the
 * podcast, any other item to its series.
 */
val BroadcastItem.link: String?
    get() = when (this) {
        is PodcastEpisode -> podcastId
        is PodcastWithEpisodes -> id
        else -> external?.url ?: serie
    }

/** The item's call to action: its external component, when it has one. */
val BroadcastItem.cta: ExternalComponent?
    get() = external

/** A call to action that shows no button. */
val ExternalComponent.isDisabled: Boolean
    get() = !showCta

/** The image of the call to action. */
val ExternalComponent.image
    get() = ctaImage

/** The name of the item's kind in page names, e.g. "serie" in "serie_123". */
val BroadcastItem.trackingName: String
    get() = when (this) {
        is LiveBroadcast -> "live"
        is PodcastEpisode, is PodcastWithEpisodes -> "podcast"
        is app.broadcast.Film -> "film"
        else -> "serie"
    }

/** The title that the item's page events carry. */
val BroadcastItem.trackingTitle: String?
    get() = programTitle ?: episodeTitle

/** The id of the program that the item's page events carry. */
val BroadcastItem.trackingId: String?
    get() = serie ?: id

/**
 * Returns the same id as contentId, which is also the fallback for trackingId.
 */
val PodcastEpisode.episodeId: String
    get() = id

val LiveBroadcast.liveId: String
    get() = id

/**
 * Null when the start is unknown, and isUpcoming treats null as not upcoming; hasEnded likewise
 * answers false when broadcastEnd is null.
 */
val LiveBroadcast.startDate: Date?
    get() = broadcastsAt

/**
 * hasEnded checks this against a new Date on every call, so the answer changes as time passes. An
 * end equal to now does not count as ended, since before is strict.
 */
val LiveBroadcast.endDate: Date?
    get() = broadcastEnd

/** True once the broadcast's end has passed. */
fun LiveBroadcast.hasEnded(): Boolean = broadcastEnd?.before(Date()) ?: false

/** True while the broadcast's start lies ahead. */
fun LiveBroadcast.isUpcoming(): Boolean = broadcastsAt?.after(Date()) ?: false

/*
 * The views of the detail layout's binding under the names the screen uses.
 */

internal var app.databinding.PlayerScreenBinding.host: app.watch.DetailHost?
    get() = detailHostToScreen
    set(value) {
        detailHostToScreen = value
    }

internal var app.databinding.PlayerScreenBinding.viewData: app.watch.TorreLixDetailViewData?
    get() = detailViewData
    set(value) {
        detailViewData = value
    }

/** The still over the player. */
internal val app.databinding.PlayerScreenBinding.playerOverlay: android.widget.ImageView
    get() = backgroundImage
