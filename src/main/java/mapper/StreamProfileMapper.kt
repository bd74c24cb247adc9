package mapper

import com.bitmovin.player.api.source.SourceType

/**
 * The stream link's profile name ("dash", "hls", "smooth") as the player's source type; any other
 * or no profile is played as a progressive file.
 */
fun String?.toStreamProfile(): SourceType = when (this?.lowercase()) {
    "dash" -> SourceType.Dash
    "hls" -> SourceType.Hls
    "smooth" -> SourceType.Smooth
    else -> SourceType.Progressive
}
