/*
 * Declares the three callbacks the web UI triggers: when it is ready, the width and height of its
 * controls, and an unsupported version.
 */
package com.bitmovin.player.ui.web.javascript

/**
 * Told by the web player UI when it is ready, how big its controls are, and when it is a version
 * that the player does not support.
 */
internal interface PlayerUiListener {
    fun uiReady()

    fun setUiSizes(width: Double, height: Double)

    fun onUnsupportedUiVersionDetected()
}
