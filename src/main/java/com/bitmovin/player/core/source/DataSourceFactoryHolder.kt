/*
 * Mutable bundle of the manifest, segment-data and optional HLS variant-playlist factories.
 */
package com.bitmovin.player.core.source

import com.google.android.exoplayer2.upstream.DataSource

internal data class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?,
)
