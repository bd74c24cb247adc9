/*
 * The load progress of a source, read from Source.loadingState.
 */
package com.bitmovin.player.api.source

enum class LoadingState {
    Unloaded,
    Loading,
    Loaded,
}
