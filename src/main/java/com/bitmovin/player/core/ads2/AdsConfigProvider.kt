/*
 * Carries volume and mute changes from the player over to the ad service.
 */
package com.bitmovin.player.core.ads2

/**
 * The ad service that the player's volume is applied to (VolumeSynchronizer); AdPlaybackManager
 * implements it.
 */
internal interface AdsConfigProvider {
    fun setVolume(value: Int)

    fun mute()

    fun unmute()
}
