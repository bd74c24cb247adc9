/*
 * Wraps an HLS data source factory so media requests are created with one data type fixed at
 * construction; every other data type passes through unchanged.
 */
package com.bitmovin.player.core.hls

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource

internal class MediaTypeMappingDataSourceFactory(
    private val mediaDataTypeMapping: Int,
    private val hlsDataSourceFactory: HlsDataSourceFactory,
) : HlsDataSourceFactory {
    override fun createDataSource(dataType: Int): DataSource {
        // Media requests get the track-specific media data type.
        val mappedType = if (dataType == C.DATA_TYPE_MEDIA) {
            // With a mapping of 10002, a C.DATA_TYPE_MEDIA request is created as 10002.
            mediaDataTypeMapping
        } else {
            dataType
        }
        return hlsDataSourceFactory.createDataSource(mappedType)
    }
}
