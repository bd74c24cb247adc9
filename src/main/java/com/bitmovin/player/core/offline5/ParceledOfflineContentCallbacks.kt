/*
 * Holds OfflineContentCallbacks as Parcel bytes so they fit inside the serializable surrogate. The
 * secondary constructor marshalls them.
 */
package com.bitmovin.player.core.offline5

import com.bitmovin.player.util.ParcelUtil
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class ParceledOfflineContentCallbacks(val data: ByteArray) {
    constructor(offlineContentCallbacks: OfflineContentCallbacks) : this(ParcelUtil.marshall(offlineContentCallbacks))
}
