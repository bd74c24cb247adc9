/*
 * Holds the CSS and JS file paths as the player's UIModel implementation.
 */
package nl.telmelia.player.library.data.bitmovin.player.ui.model

import nl.telmelia.player.library.domain.player.ui.model.UIModel

internal data class BitmovinUIModel(val cssPath: String, val jsPath: String) : UIModel
