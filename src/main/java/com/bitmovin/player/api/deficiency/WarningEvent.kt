/*
 * The shared shape of warning events; unlike error events, they carry no data.
 */
package com.bitmovin.player.api.deficiency

/**
 * An event that reports a warning: its [code] and a [message].
 */
interface WarningEvent {
    val code: ErrorCode
    val message: String
}
