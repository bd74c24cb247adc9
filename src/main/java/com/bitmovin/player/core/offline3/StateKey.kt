/*
 * A value key for stored track state, equal when period, group and track index match.
 */
package com.bitmovin.player.core.offline3

internal data class StateKey(val periodIndex: Int, val groupIndex: Int, val trackIndex: Int)
