/*
 * Adds the channel count and sample rate of audio to an offline option entry.
 */
package com.bitmovin.player.api.offline.options

interface AudioOfflineOptionEntry : OfflineOptionEntry {
    val channelCount: Int
    val sampleRate: Int
}
