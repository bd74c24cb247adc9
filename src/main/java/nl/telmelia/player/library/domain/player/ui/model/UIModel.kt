package nl.telmelia.player.library.domain.player.ui.model

/**
 * Marker for models used by the player ui.
 */
internal interface UIModel
