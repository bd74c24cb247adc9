/*
 * Binds the source event emitter to the player emitter and supplies a new DASH base URL exclusion
 * list.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.events.SourceEventEmitter
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList

internal abstract class SourceEventModule {
    companion object {
        fun attachPlayerEmitter(
            sourceEventEmitter: EventBinder,
            playerEventEmitter: EventEmitter3,
        ): SourceEventEmitter {
            sourceEventEmitter.bind(playerEventEmitter)
            // The binder must also be a SourceEventEmitter. Otherwise this cast throws
            // ClassCastException after binding has already happened.
            return sourceEventEmitter as SourceEventEmitter
        }

        fun createBaseUrlExclusionList(): BaseUrlExclusionList {
            return BaseUrlExclusionList()
        }
    }
}
