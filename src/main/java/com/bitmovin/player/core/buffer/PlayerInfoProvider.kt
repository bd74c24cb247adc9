/*
 * Declares a suspending call that fetches source info and returns nothing.
 */
package com.bitmovin.player.core.buffer

internal interface PlayerInfoProvider {
    suspend fun getSourceInfo()
}
