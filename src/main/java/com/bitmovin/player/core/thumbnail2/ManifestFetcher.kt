/*
 * Declares a suspending fetch of a manifest by URI that yields a ThumbnailLoadResult.
 */
package com.bitmovin.player.core.thumbnail2

internal interface ManifestFetcher {
    suspend fun fetchManifest(uri: String): ThumbnailLoadResult
}
