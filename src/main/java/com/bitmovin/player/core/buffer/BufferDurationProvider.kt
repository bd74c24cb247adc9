/*
 * Declares lookups of the start and end of the video and audio buffers for the active source, each
 * returning a nullable Double.
 */
package com.bitmovin.player.core.buffer

internal interface BufferDurationProvider {
    fun getVideoBufferStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getAudioBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getAudioBufferStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
    fun getVideoBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
}
