/*
 * Gives a window's manifest as an HlsManifest, or null otherwise.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest

fun Timeline.Window.hlsManifest() = manifest as? HlsManifest
