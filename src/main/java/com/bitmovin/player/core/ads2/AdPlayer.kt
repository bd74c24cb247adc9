/*
 * Declares the dispatch, query and control calls of an ad player; there is one implementation per
 * kind of ad source.
 */
package com.bitmovin.player.core.ads2

/**
 * Plays the ad items that are due, one kind of ad source each.
 */
internal interface AdPlayer {
    /** Plays [scheduledAdItem] once it is loaded and its time has come. */
    fun dispatchAd(scheduledAdItem: AdItemController)

    /** Whether an ad plays or is waiting to play. */
    fun isAd(): Boolean

    fun pause()

    fun play()

    fun skip()

    fun release()
}
