/*
 * Builds ExoPlayer DownloadHelper instances in three ways. The first uses an already prepared
 * media source together with given track-selector parameters and renderer capabilities. The other
 * two use only a URI and MIME type, either with a caller-supplied data source factory or with the
 * library's context-based defaults.
 */
package com.bitmovin.player.core.offline7

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource

internal fun createDownloadHelper(
    mediaItem: MediaItem,
    mediaSource: MediaSource?,
    trackSelectorParameters: DefaultTrackSelector.Parameters,
    rendererCapabilities: Array<RendererCapabilities>
): DownloadHelper {
    return DownloadHelper(
        mediaItem,
        mediaSource,
        trackSelectorParameters,
        rendererCapabilities
    )
}

/**
 * The MediaItem carries only the URI and MIME type, renderer capabilities come from a
 * DefaultRenderersFactory for the context, and null is passed as the DRM session manager.
 */
internal fun createDownloadHelperFromUriWithFactory(
    sourceUri: Uri,
    downloadType: String,
    context: Context,
    dataSourceFactory: DataSource.Factory
): DownloadHelper {
    return DownloadHelper.forMediaItem(
        MediaItem.Builder()
            .setUri(sourceUri)
            .setMimeType(downloadType)
            .build(),
        DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
        DefaultRenderersFactory(context),
        dataSourceFactory,
        null
    )
}

/**
 * Unlike the variant above, this one lets the library pick the data source and track selection
 * defaults from the context.
 */
internal fun createDownloadHelperFromUri(
    sourceUri: Uri,
    downloadType: String,
    context: Context
): DownloadHelper {
    return DownloadHelper.forMediaItem(
        context,
        MediaItem.Builder()
            .setUri(sourceUri)
            .setMimeType(downloadType)
            .build()
    )
}
