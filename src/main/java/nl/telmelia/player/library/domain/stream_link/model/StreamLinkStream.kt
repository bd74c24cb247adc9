/*
 * Carries one stream's URL, optional DRM token and Bitmovin source type, plus nullable live,
 * DVR-window and avType details.
 */
package nl.telmelia.player.library.domain.stream_link.model

import com.bitmovin.player.api.source.SourceType
import playback.AvType

data class StreamLinkStream(
    val streamURL: String,
    val drmToken: String?,
    val streamProfile: SourceType,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType:AvType?
)
