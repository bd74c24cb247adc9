package nl.telmelia.player.library.presentation.model

/**
 * [NPOPlayerConfig] holds parameters to style the player
 * @property autoPlayEnabled [autoPlayEnabled] when enabled the source will autoplay
 * @property isUiEnabled [isUiEnabled] whether the player UI is enabled, true by default.
 */
open class NPOPlayerConfig(
    val autoPlayEnabled: Boolean = false,
    val isUiEnabled: Boolean = true,
)
