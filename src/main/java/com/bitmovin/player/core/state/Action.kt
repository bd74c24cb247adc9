/*
 * Root of dispatched actions; children lets one action carry nested actions.
 */
package com.bitmovin.player.core.state

sealed class Action {
    open val children: List<Action> = emptyList()
}
