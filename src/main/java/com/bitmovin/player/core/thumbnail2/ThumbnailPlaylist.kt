package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.core.adsfactory.ImageStreamInfo

/**
 * Either image media playlists resolved against baseUri, or a single WebVTT thumbnail file.
 */
sealed class ThumbnailPlaylist {
    data class ImageMediaPlaylist(val baseUri: String, val playlists: List<ImageStreamInfo>) : ThumbnailPlaylist()

    data class WebVtt(val url: String) : ThumbnailPlaylist()
}
