/*
 * Wraps a single Boolean, defaultActionRequired, in an internal data class.
 */
package nl.telmelia.player.library.domain.player.ui.model

internal data class UIButtonResponse(val defaultActionRequired: Boolean)
