/*
 * The player is read through a function on each call, so forceAdBreak acts on whichever player
 * exists at that moment and returns quietly when there is none.
 */
package ads

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import nl.telmelia.player.library.domain.stream_link.model.NPOSourceConfigMetadataKeys

/**
 * Plays the pre-roll of the loaded source: its ad tag is the one that the source's stream link
 * names.
 */
class AdHandler(private val player: () -> Player?) {

    /** Schedules the pre-roll ad break before the content; without an ad tag nothing happens. */
    fun forceAdBreak() {
        val player = player() ?: return
        // The stream link is a JSON string kept in the source's metadata; any missing step ends
        // the call.
        val streamLink = player.source?.config?.metadata?.get(NPOSourceConfigMetadataKeys.METADATA_KEY_STREAMLINK_JSON) ?: return
        // Moshi parses the string into StreamLinkDTO; a parsed link with no preroll asset also
        // ends the call.
        val adTag = ApiModule.moshi.adapter(StreamLinkDTO::class.java).fromJson(streamLink)?.assets?.preroll ?: return
        player.scheduleAd(AdItem("pre", AdSource(AdSourceType.Ima, adTag)))
    }
}
