/*
 * Builds the data source factory holder for a given media.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.core.playback.Media

internal interface DataSourceFactoryProvider {
    fun createFactoryHolder(source: Media): DataSourceFactoryHolder
}
