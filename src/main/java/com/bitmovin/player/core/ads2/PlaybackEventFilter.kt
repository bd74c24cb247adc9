/*
 * Decides which event types pass the emitter filter during ad breaks: the content playback events
 * listed here are rejected, and all others pass.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import kotlin.reflect.KClass

/**
 * Content playback event types hidden while an ad break runs.
 */
private val playbackEventClasses = listOf(
    PlayerEvent.Play::class,
    PlayerEvent.Playing::class,
    PlayerEvent.Paused::class,
    PlayerEvent.TimeChanged::class,
)

internal fun isEnabled() = true

/**
 * True means the event passes: PlayerEvent.Paused gives false and is dropped, while
 * PlayerEvent.AdBreakStarted gives true.
 */
internal fun filterOutPlaybackEvents(eventClass: KClass<*>) = isNotListed(eventClass)

private fun isNotListed(eventClass: KClass<*>) = eventClass !in playbackEventClasses
