package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/**
 * A playlist to load: its [sources] in order and its [options].
 */
data class PlaylistConfig @JvmOverloads constructor(
    val sources: List<Source>,
    val options: PlaylistOptions = PlaylistOptions(),
)
