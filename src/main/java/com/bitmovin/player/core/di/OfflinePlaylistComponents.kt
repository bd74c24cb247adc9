/*
 * An offline playlist components variant with a factory that declares nothing new.
 */
package com.bitmovin.player.core.di

internal interface OfflinePlaylistComponents : PlaylistComponents {
    interface OfflinePlaylistFactory : PlaylistComponents.PlaylistFactory
}
