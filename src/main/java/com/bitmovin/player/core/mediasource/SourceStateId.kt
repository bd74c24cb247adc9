package com.bitmovin.player.core.mediasource

import android.util.Pair

/**
 * Identifies the state of a source, either by a plain source uid ([Source])
 * or by a Pair uid ([Playlist]).
 */
internal sealed class SourceStateId {

    /**
     * Uid that is not a Pair.
     */
    data class Source(val uid: Any) : SourceStateId()

    /**
     * Uid given as a Pair.
     */
    data class Playlist(val uid: Any) : SourceStateId()

    companion object {
        /**
         * Creates a [SourceStateId] from [uid]: a Pair uid gives a [Playlist], any other uid a [Source].
         */
        fun fromUid(uid: Any): SourceStateId {
            // Only an android.util.Pair uid counts as Playlist; the uid is kept whole, not split.
            return if (uid is Pair<*, *>) {
                Playlist(uid)
            } else {
                Source(uid)
            }
        }
    }
}
