/*
 * Maps a stream element of a Smooth Streaming manifest to an HTTP request type by reading that
 * element's track type and converting it with toRequestType.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.mediasource.toRequestType
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

internal object SmoothStreamTypes {
    fun getRequestType(manifest: SsManifest, index: Int): HttpRequestType =
        getStreamType(manifest, index).toRequestType()

    private fun getStreamType(manifest: SsManifest, elementIndex: Int) =
        manifest.streamElements[elementIndex].type
}
