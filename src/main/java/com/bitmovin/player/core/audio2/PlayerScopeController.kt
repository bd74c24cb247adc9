/*
 * Re-runs track selection whenever the source's preferred audio quality or preferred audio track
 * changes, through a collector launched at construction on a main scope that dispose cancels.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class PlayerScopeController(
    private val store: SourceStateHolder,
    private val trackSelector: CustomTrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            // Both values are discarded, so a change to either one triggers the same invalidation.
            combine(
                store.sourceState.preferredAudioQuality.stateFlow,
                store.sourceState.preferredAudioTrack.stateFlow,
            ) { }
                .collect { trackSelector.invalidateSelection() }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
