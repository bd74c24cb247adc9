/*
 * Adds the width, height and frame rate of video to an option entry.
 */
package com.bitmovin.player.api.offline.options

interface VideoOfflineOptionEntry : OfflineOptionEntry {
    val width: Int
    val height: Int
    val frameRate: Float
}
