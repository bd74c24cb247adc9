package com.bitmovin.player.core.buffer

internal interface BufferDurationProvider {
    /**
     * Each method returns null when no value can be given for the given source.
     */
    fun getVideoBufferDuration(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getAudioBufferDuration(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getVideoBufferLag(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getAudioBufferLag(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
}
