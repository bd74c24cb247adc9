/*
 * Declares read-only mode flags, with one enter and one exit call for each of the two modes of a
 * player view.
 */
package com.bitmovin.player.api.ui

/**
 * Controls the fullscreen and picture-in-picture modes of a player view.
 */
interface UserInterfaceApi {
    val isFullscreen: Boolean

    val isPictureInPicture: Boolean

    val isPictureInPictureAvailable: Boolean

    fun enterFullscreen()

    fun exitFullscreen()

    fun enterPictureInPicture()

    fun exitPictureInPicture()
}
