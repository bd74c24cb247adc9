/*
 * Builds a DefaultSource with a unique id and an event emitter on the main looper, and links the
 * emitter and source to each other. Also defines the error raised by detached sources.
 */
package com.bitmovin.player.core.playback

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.SourceEventEmitter
import java.util.UUID

internal fun createSource(sourceConfig: SourceConfig): Source {
    // A random UUID suffix gives distinct ids to sources made from the same URL.
    val sourceId = sourceConfig.url + "-" + UUID.randomUUID()
    val eventEmitter = SourceEventEmitter(Handler(Looper.getMainLooper()))
    val source = DefaultSource(sourceId, sourceConfig, eventEmitter)
    // The emitter receives its source after construction, because the source needs the emitter in
    // its constructor.
    eventEmitter.setSource(source)
    return source
}

/**
 * Throws IllegalStateException with this message.
 */
private fun throwNotAttached(): Nothing = error("The source is not attached to any player")

internal fun throwNotAttachedError(): Nothing = throwNotAttached()
