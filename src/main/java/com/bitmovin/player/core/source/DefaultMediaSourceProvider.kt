/*
 * Builds the complete media source for one source ID. It looks up the source and builds its data
 * source factory holder. It then picks the media source factory matching the source type and
 * creates the content media source. DRM and download-quality listeners are attached on the main
 * handler, and the source is wrapped with the media source listener. Subtitle sources are built
 * from the same data factory. They are merged with the content, so subtitles pass through the same
 * metering and cache setup.
 */
package com.bitmovin.player.core.source

import android.os.Handler
import a5.q_2
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.drm2.DrmSessionErrorListener
import com.bitmovin.player.core.mediasource.MediaSourceHandler
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.tracks.DownloadQualityTracker
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.MediaSource

internal class DefaultMediaSourceProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val sourceProvider: SourceProvider,
    private val mediaSourceListener: MediaSourceHandler,
    private val dataSourceFactoryProvider: DataSourceFactoryProvider,
    private val mediaSourceFactoryProvider: MediaSourceFactoryProvider,
    private val subtitleMediaSourceFactory: SubtitleSourceCreator,
    private val downloadQualityTranslator: DownloadQualityTracker,
) : DrmMediaSourceFactory {

    /**
     * Creates a MediaSource with an optional DRM session manager provider.
     *
     * @param drmSessionManagerProvider Provider set on the media source factory, if not null.
     */
    override fun createMediaSource(
        drmSessionManagerProvider: DrmSessionManagerProvider?,
    ): MediaSource {
        val source = sourceProvider.getSource(sourceId)

        val dataSourceFactoryHolder = dataSourceFactoryProvider.createFactoryHolder(source)

        // The holder is built before the type is checked, so the HLS variant factory already
        // exists when the HLS factory needs it.
        val mediaSourceFactory: MediaSource.Factory = when (source.config.type) {
            SourceType.Dash -> mediaSourceFactoryProvider.createDashFactory(dataSourceFactoryHolder)
            SourceType.Hls -> mediaSourceFactoryProvider.createHlsFactory(dataSourceFactoryHolder)
            SourceType.Smooth -> mediaSourceFactoryProvider.createSmoothStreamingFactory(dataSourceFactoryHolder)
            SourceType.Progressive -> mediaSourceFactoryProvider.createExtractorFactory(dataSourceFactoryHolder)
        }
        // A null provider leaves the factory's default DRM handling untouched.
        drmSessionManagerProvider?.let(mediaSourceFactory::setDrmSessionManagerProvider)

        val mediaSource = mediaSourceFactory
            .createMediaSource(createMediaItem(source, playerConfig))
        // Both listeners run on the main handler; DRM session errors are routed to the source's
        // deficiency service.
        mediaSource.addDrmEventListener(mainHandler, DrmSessionErrorListener(source.deficiencyService))
        mediaSource.addEventListener(mainHandler, downloadQualityTranslator)
        val contentMediaSource = mediaSource.wrapWithListener(mediaSourceListener)

        // Subtitle loads use the data factory, so they share the content's caching and metering.
        val subtitleSources = subtitleMediaSourceFactory.createSubtitleSources(
            source.config.subtitleTracks,
            dataSourceFactoryHolder.dataDataSourceFactory,
        )

        mediaSourceListener.onFormatsChanged(q_2.n3(subtitleSources.map { it.mediaSource }))

        // Wrapping happens before merging, so the media source listener only sees the content
        // source and not the subtitle sources.
        return mergeMediaSources(contentMediaSource, subtitleSources)
    }
}
