package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode

/**
 * An error of offline content, as handed to an [OfflineContentManagerListener].
 */
class OfflineErrorEvent(
    override val code: OfflineErrorCode,
    override val message: String,
    override val data: Any? = null,
) : ErrorEvent
