/*
 * Chooses the forward or the backward buffer for level queries and target settings.
 */
package com.bitmovin.player.api.buffer

/**
 * Which side of the playhead a buffer level is measured on.
 */
enum class BufferType {
    ForwardDuration,
    BackwardDuration,
}
