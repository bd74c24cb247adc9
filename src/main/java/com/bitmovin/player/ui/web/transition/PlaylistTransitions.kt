/*
 * Reports whether a playlist transition moves between sources whose VR configs declare different
 * VR content types.
 */
package com.bitmovin.player.ui.web.transition

import com.bitmovin.player.api.event.PlayerEvent

internal object PlaylistTransitions {

    private fun vrContentTypeChanged(transition: PlayerEvent.PlaylistTransition) = with(transition) {
        from.config.vrConfig.vrContentType != to.config.vrConfig.vrContentType
    }

    fun isVrContentTypeChanged(transition: PlayerEvent.PlaylistTransition) = vrContentTypeChanged(transition)
}
