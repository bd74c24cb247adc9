package com.bitmovin.player.api.media

import com.bitmovin.player.api.media.audio.AudioLabeler
import java.io.Serializable

/**
 * Labels for the tracks of a source.
 */
data class LabelingConfig @JvmOverloads constructor(
    @Transient var audioLabeler: AudioLabeler? = null,
) : Serializable
