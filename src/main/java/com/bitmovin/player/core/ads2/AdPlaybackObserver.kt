/*
 * Gives ad observers the same callbacks as the playback listener.
 */
package com.bitmovin.player.core.ads2

internal interface AdPlaybackObserver : AdPlaybackListener
