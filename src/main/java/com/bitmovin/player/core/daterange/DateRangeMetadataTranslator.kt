package com.bitmovin.player.core.daterange

import com.bitmovin.player.base.internal.Disposable

/**
 * Turns the date ranges of a source's HLS playlists into metadata on the playback timeline.
 */
internal interface DateRangeMetadataTranslator : Disposable
