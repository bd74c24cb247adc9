/*
 * Reads and writes DefaultLoadControl's private buffer duration fields by reflection. Each Field
 * is looked up once, when this file's values are first used. Values pass through as raw longs with
 * no unit conversion or range check.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.DefaultLoadControl
import java.lang.reflect.Field

// DefaultLoadControl fixes its buffer durations when it is made and keeps them in private fields;
// BufferLoadControl changes them while the player runs, through these properties.

private fun durationField(name: String): Field =
    DefaultLoadControl::class.java.getDeclaredField(name).apply { isAccessible = true }

/**
 * If a field name is not found in DefaultLoadControl, this lookup throws, and the first use of any
 * property here fails.
 */
private val minBufferField = durationField("minBufferUs")
private val maxBufferField = durationField("maxBufferUs")
private val bufferForPlaybackField = durationField("bufferForPlaybackUs")
private val bufferForPlaybackAfterRebufferField = durationField("bufferForPlaybackAfterRebufferUs")
private val backBufferDurationField = durationField("backBufferDurationUs")

/**
 * Writing here skips the checks that DefaultLoadControl's constructor applied, so the caller must
 * keep the durations consistent with one another.
 */
internal var DefaultLoadControl.minBufferUs: Long
    get() = minBufferField.getLong(this)
    set(value) = minBufferField.setLong(this, value)

internal var DefaultLoadControl.maxBufferUs: Long
    get() = maxBufferField.getLong(this)
    set(value) = maxBufferField.setLong(this, value)

internal var DefaultLoadControl.bufferForPlaybackUs: Long
    get() = bufferForPlaybackField.getLong(this)
    set(value) = bufferForPlaybackField.setLong(this, value)

internal var DefaultLoadControl.bufferForPlaybackAfterRebufferUs: Long
    get() = bufferForPlaybackAfterRebufferField.getLong(this)
    set(value) = bufferForPlaybackAfterRebufferField.setLong(this, value)

// Read through DefaultLoadControl's own getBackBufferDurationUs.
internal fun DefaultLoadControl.setBackBufferDurationUs(value: Long) = backBufferDurationField.setLong(this, value)
