/*
 * Builds a function that gives the callback a DataSpec's key, or its URI string when the key is
 * null.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.google.android.exoplayer2.upstream.DataSpec

internal fun toDataSpecMapper(callback: ResourceIdentifierCallback): (DataSpec) -> String {
    return {
        val resourceIdentifier: String = it.key ?: it.uri.toString()
        callback.resolveIdentifier(resourceIdentifier)
    }
}
