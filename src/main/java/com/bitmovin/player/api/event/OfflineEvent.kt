/*
 * The sealed set of offline events. Warning and Info are data classes compared by value, while
 * Error is a plain class compared by identity.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent

/**
 * Events about offline content.
 */
sealed class OfflineEvent : Event() {
    /**
     * Data defaults to null and may hold any object, such as the cause.
     */
    class Error(
        override val code: OfflineErrorCode,
        override val message: String,
        override val data: Any? = null,
    ) : OfflineEvent(), ErrorEvent

    data class Warning(override val code: OfflineWarningCode, override val message: String) : OfflineEvent(), WarningEvent

    data class Info(val message: String) : OfflineEvent()
}
