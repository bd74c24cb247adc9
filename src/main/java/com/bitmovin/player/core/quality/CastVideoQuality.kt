package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * The video quality that listeners see while a cast device plays: the remote player starts on
 * auto, as RemoteVideoQualityTracker does.
 */
internal fun castVideoQuality(): VideoQuality = VideoQualityProvider.AUTO_QUALITY
