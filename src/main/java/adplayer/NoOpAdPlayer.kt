package adplayer

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * The ad player of a player without its UI: the ads' video is not shown.
 */
object NoOpAdPlayer : VideoAdPlayer
