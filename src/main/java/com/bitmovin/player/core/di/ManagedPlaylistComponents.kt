/*
 * A managed playlist components variant; its factory only narrows the base playlist factory type.
 */
package com.bitmovin.player.core.di

internal interface ManagedPlaylistComponents : PlaylistComponents {
    interface ManagedPlaylistFactory : PlaylistComponents.PlaylistFactory
}
