/*
 * Builds media sources for sidecar subtitle files whose periods are
 * RetryingSingleSampleMediaPeriod rather than the base class's period. Factory.createMediaSource
 * passes its configured track id, data source factory, error policy, end-of-stream flag and tag
 * into a new SubtitleMediaSource. When the player asks for a period, createPeriod hands that
 * source's data spec, format, duration and policy to the retrying period, and getFormat exposes
 * the same format.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.core.mediasource.RetryingSingleSampleMediaPeriod
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * MediaSource for loading subtitles in sidecar files.
 */
class SubtitleMediaSource(
    trackId: String?,
    subtitle: MediaItem.SubtitleConfiguration,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?,
) : SingleSampleMediaSource(trackId, subtitle, dataSourceFactory, durationUs, loadErrorHandlingPolicy, treatLoadErrorsAsEndOfStream, tag) {

    /**
     * Factory for SubtitleMediaSource
     */
    class Factory(dataSourceFactory: DataSource.Factory) : SingleSampleMediaSource.Factory(dataSourceFactory) {
        /**
         * Returns a new [SubtitleMediaSource] using the current parameters.
         *
         * @param subtitle The [MediaItem.SubtitleConfiguration].
         * @param durationUs The duration of the subtitle stream, in microseconds.
         * @return The new [SubtitleMediaSource].
         */
        override fun createMediaSource(subtitle: MediaItem.SubtitleConfiguration, durationUs: Long): SubtitleMediaSource {
            // Reads the factory's settings at call time, and the narrowed return type lets callers
            // reach getFormat without a cast.
            return SubtitleMediaSource(
                trackId,
                subtitle,
                dataSourceFactory,
                durationUs,
                loadErrorHandlingPolicy,
                treatLoadErrorsAsEndOfStream,
                tag,
            )
        }
    }

    /**
     * Each call builds a new period with its own event dispatcher for the given id, while data
     * spec, format, duration and error policy come from this source.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): RetryingSingleSampleMediaPeriod {
        return RetryingSingleSampleMediaPeriod(
            dataSpec,
            dataSourceFactory,
            transferListener,
            format,
            durationUs,
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            treatLoadErrorsAsEndOfStream,
        )
    }

    /**
     * Returns the format that each period created by createPeriod is built with.
     */
    fun getFormat(): Format {
        return format
    }
}
