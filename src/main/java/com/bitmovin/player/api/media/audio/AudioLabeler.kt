/*
 * A single-method interface, so a lambda can supply the label.
 */
package com.bitmovin.player.api.media.audio

/**
 * Gives the label of an audio track; null keeps the default label.
 */
fun interface AudioLabeler {
    fun getAudioLabel(audioTrack: AudioTrack): String?
}
