/*
 * Wraps the player returned by createPlayer(context, playerConfig, true) in an AdAwarePlayer.
 */
package com.bitmovin.player.core.ads

import android.content.Context

import com.bitmovin.player.api.PlayerConfig

internal object PlayerFactory {

    @JvmStatic
    fun create(context: Context, playerConfig: PlayerConfig): AdAwarePlayer =
        AdAwarePlayer(createPlayer(context, playerConfig, true))
}
