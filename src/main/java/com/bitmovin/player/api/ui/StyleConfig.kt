/*
 * Mutable style settings with defaults. The UI stylesheet and script default to files bundled in
 * the app's assets.
 */
package com.bitmovin.player.api.ui

/**
 * Style configuration: whether the web player UI is shown, the style sheets and script of that
 * UI, whether the first frame stays hidden until playback starts, and the [scalingMode].
 */
data class StyleConfig @JvmOverloads constructor(
    var isUiEnabled: Boolean = true,
    var playerUiCss: String = DEFAULT_PLAYER_UI_CSS,
    var supplementalPlayerUiCss: String? = null,
    var playerUiJs: String = DEFAULT_PLAYER_UI_JS,
    var isHideFirstFrame: Boolean = false,
    var scalingMode: ScalingMode = ScalingMode.Fit,
) {
    companion object {
        const val DEFAULT_PLAYER_UI_CSS = "file:///android_asset/bitmovinplayer-ui.css"
        const val DEFAULT_PLAYER_UI_JS = "file:///android_asset/bitmovinplayer-ui.js"
    }
}
