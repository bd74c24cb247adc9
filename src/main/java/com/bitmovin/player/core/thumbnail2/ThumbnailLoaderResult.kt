/*
 * The outcome of a thumbnail load: either the raw bytes or a source warning.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.event.SourceEvent

sealed class ThumbnailLoadResult {
    data class Success(val data: ByteArray) : ThumbnailLoadResult() {
        /**
         * Compares byte contents, since data class defaults would compare arrays by reference;
         * hashCode matches this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    data class Failure(val warning: SourceEvent.Warning) : ThumbnailLoadResult()
}
