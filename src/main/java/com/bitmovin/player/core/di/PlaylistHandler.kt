/*
 * A playlist components type whose factory type adds no members.
 */
package com.bitmovin.player.core.di

internal interface PlaylistHandler : PlaylistComponents {
    interface PlaylistHandlerFactory : PlaylistComponents.PlaylistFactory
}
