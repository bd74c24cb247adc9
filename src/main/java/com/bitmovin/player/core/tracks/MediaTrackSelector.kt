/*
 * Declares id-based setters for the audio track, audio quality, video quality and subtitle track;
 * only the subtitle id may be null.
 */
package com.bitmovin.player.core.tracks

/**
 * Selects the tracks and qualities of one source by their ids.
 */
internal interface MediaTrackSelector {
    fun setAudioTrack(trackId: String)

    fun setAudioQuality(qualityId: String)

    fun setVideoQuality(qualityId: String)

    fun setSubtitleTrack(subtitleTrackId: String?)
}
