/*
 * A playlist components variant whose factory adds nothing to the base playlist factory.
 */
package com.bitmovin.player.core.di

internal interface BufferedPlaylistComponents : PlaylistComponents {
    interface BufferedPlaylistFactory : PlaylistComponents.PlaylistFactory
}
