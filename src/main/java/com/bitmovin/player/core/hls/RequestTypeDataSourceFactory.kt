package com.bitmovin.player.core.hls

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.network.RequestTypedDataSourceFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource

/**
 * A wrapper around an existing [DataSource.Factory] which maps the data types requested by HLS
 * to [HttpRequestType]s when the wrapped factory is a [RequestTypedDataSourceFactory].
 */
internal class RequestTypeDataSourceFactory(private val dataSourceFactory: DataSource.Factory) :
    HlsDataSourceFactory {

    /**
     * Only a RequestTypedDataSourceFactory receives the mapped request type; any other factory is
     * called without the HLS data type at all.
     */
    override fun createDataSource(dataType: Int): DataSource {
        return when (dataSourceFactory) {
            // Only map data types to request types to our custom factory, otherwise let it through
            // entirely unmolested
            is RequestTypedDataSourceFactory -> dataSourceFactory.createDataSourceFor(
                when (dataType) {
                    // Unknown and plain media types both map to Unknown, so only the
                    // track-specific codes yield a media request type.
                    C.DATA_TYPE_UNKNOWN -> HttpRequestType.Unknown
                    C.DATA_TYPE_MEDIA -> HttpRequestType.Unknown
                    C.DATA_TYPE_DRM -> HttpRequestType.KeyHlsAes
                    // Must match the codes produced by toMediaDataType; 10001 to 10003 map to
                    // video, audio and subtitles.
                    10001 -> HttpRequestType.MediaVideo
                    10002 -> HttpRequestType.MediaAudio
                    10003 -> HttpRequestType.MediaSubtitles
                    else -> HttpRequestType.Unknown
                }
            )

            else -> dataSourceFactory.createDataSource()
        }
    }
}
