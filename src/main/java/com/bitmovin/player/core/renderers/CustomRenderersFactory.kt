/*
 * Extends the default renderer factory to change three kinds of renderer. Metadata renderers
 * report each decoded entry with its time and the renderer's index. Text renderers choose subtitle
 * decoders by mime type, with a TTML region option. Video renderers are replaced by a subclass
 * that applies the surface workaround on listed devices and signals each rendered frame. The base
 * factory calls these build hooks while it assembles its renderer list, so the constructor's
 * callbacks and device list are shared by every renderer it builds.
 */
package com.bitmovin.player.core.renderers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.core.subtitle3.MimeTypeSubtitleDecoderFactory
import com.bitmovin.player.core.metadata2.CallbackMetadataDecoderFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.MetadataRenderer
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.text.TextRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

internal class CustomRenderersFactory(
    context: Context,
    private val onMetadataDecodedListener: (Metadata, Double, Int) -> Unit,
    private val onFrameRenderedBlock: () -> Unit,
    private val shouldApplyTtmlRegionWorkaround: () -> Boolean,
    private val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
) : DefaultRenderersFactory(context) {

    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Taken before adding, so it equals the new renderer's position in out; for example, with
        // two renderers already present it is 2. Each renderer captures its own index, so the
        // listener can tell renderers apart.
        val rendererIndex = out.size
        // No super call is made, so this single renderer replaces the base factory's metadata
        // renderers instead of being added next to them.
        out.add(
            MetadataRenderer(
                output,
                outputLooper,
                CallbackMetadataDecoderFactory(
                    MetadataDecoderFactory.DEFAULT
                ) { metadata, time -> onMetadataDecodedListener(metadata, time, rendererIndex) }
            )
        )
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // The function itself is passed rather than its current result, so the decoder factory can
        // evaluate the condition later; as with metadata, the base text renderers are not built.
        out.add(
            TextRenderer(
                output, outputLooper,
                MimeTypeSubtitleDecoderFactory(shouldApplyTtmlRegionWorkaround)
            )
        )
    }

    override fun createMediaCodecVideoRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        allowedVideoJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        maxDroppedFramesToRender: Int
    ): SurfaceWorkaroundVideoRenderer {
        // Narrows the return type to the subclass; all base arguments are passed through
        // unchanged.
        return SurfaceWorkaroundVideoRenderer(
            onFrameRenderedBlock,
            devicesThatRequireSurfaceWorkaround,
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            maxDroppedFramesToRender
        )
    }


}
