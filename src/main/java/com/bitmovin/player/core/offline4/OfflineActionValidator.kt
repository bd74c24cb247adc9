/*
 * Rejects an offline action that makes no sense for an entry's current state by throwing
 * IllegalOperationException, and returns normally otherwise. OfflineOptionEntryBase calls it from
 * its action setter before storing the value. A rejected action therefore never replaces the one
 * already set.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

internal object OfflineActionValidator {
    fun validate(state: OfflineOptionEntryState, action: OfflineOptionEntryAction) {
        checkTransition(state, action)
    }

    private fun checkTransition(state: OfflineOptionEntryState, action: OfflineOptionEntryAction) {
        // Only four pairs are refused: Download on Downloading or Downloaded, and Delete on
        // Deleting or NotDownloaded. For example, Delete on a Downloaded entry passes. Any state
        // not listed here accepts every action.
        when (state) {
            OfflineOptionEntryState.Downloading -> {
                if (action == OfflineOptionEntryAction.Download) {
                    throw IllegalOperationException("It is not possible to download an asset that is already being downloaded")
                }
            }
            OfflineOptionEntryState.Downloaded -> {
                if (action == OfflineOptionEntryAction.Download) {
                    throw IllegalOperationException("It is not possible to download an already downloaded asset")
                }
            }
            OfflineOptionEntryState.Deleting -> {
                if (action == OfflineOptionEntryAction.Delete) {
                    throw IllegalOperationException("It is not possible to delete an asset that is already being deleted")
                }
            }
            OfflineOptionEntryState.NotDownloaded -> {
                if (action == OfflineOptionEntryAction.Delete) {
                    throw IllegalOperationException("It is not possible to delete an asset that is not downloaded")
                }
            }
            else -> {}
        }
    }
}
