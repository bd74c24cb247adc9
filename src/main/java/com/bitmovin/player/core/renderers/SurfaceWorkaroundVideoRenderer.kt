/*
 * Video renderer that extends the codec-based renderer in two ways. It forces the
 * set-output-surface workaround on devices in a given list, in addition to the ones the base class
 * already covers. It also runs a callback after every output buffer it renders, on both the plain
 * and the V21 render paths.
 */
package com.bitmovin.player.core.renderers

import android.content.Context
import android.os.Handler
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

internal class SurfaceWorkaroundVideoRenderer(
    private val onFrameRenderedBlock: () -> Unit,
    devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedVideoJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    maxDroppedVideoFrameCountToNotify: Int
) : MediaCodecVideoRenderer(
    context,
    codecAdapterFactory,
    mediaCodecSelector,
    allowedVideoJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    maxDroppedVideoFrameCountToNotify
) {
    private val devicesWithSurfaceWorkaround: List<DeviceDescription> = devicesThatRequireSurfaceWorkaround

    override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
        // A device matches when its model name or its device name, depending on the entry's kind,
        // equals a listed name exactly. An empty list leaves the base decision unchanged, and the
        // codec name is used only by the base check.
        return super.codecNeedsSetOutputSurfaceWorkaround(name) || devicesWithSurfaceWorkaround.any {
            when (it) {
                is DeviceDescription.ModelName -> EnvironmentUtil.getModelName() == it.name
                is DeviceDescription.DeviceName -> EnvironmentUtil.getDeviceName() == it.name
            }
        }
    }

    override fun renderOutputBuffer(codec: MediaCodecAdapter, index: Int, presentationTimeUs: Long) {
        // The callback runs only after the base class has rendered the buffer, so it does not fire
        // if that call throws.
        super.renderOutputBuffer(codec, index, presentationTimeUs)
        onFrameRenderedBlock()
    }

    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long
    ) {
        // The same order as the other path, so the callback fires once per rendered buffer
        // whichever path is used.
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        onFrameRenderedBlock()
    }
}
