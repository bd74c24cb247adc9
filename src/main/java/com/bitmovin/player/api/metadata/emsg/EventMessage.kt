/*
 * Holds one DASH event message as an entry of type EMSG. As a plain class, it compares by
 * reference.
 */
package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata

/**
 * A DASH event message; [durationMs] is null when unknown.
 */
class EventMessage(
    val schemeIdUri: String,
    val value: String,
    val durationMs: Long?,
    val id: Long,
    val messageData: ByteArray,
) : Metadata.Entry {
    override val type: String get() = TYPE

    companion object {
        const val TYPE = "EMSG"
    }
}
