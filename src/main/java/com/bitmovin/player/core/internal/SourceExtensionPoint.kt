/*
 * Extends the plugin ExtensionPoint with an emitter scoped to SourceEvent types;
 * Source.extensionPoint casts to this type.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.plugin.ExtensionPoint

/**
 * The extension point of a source, which also hands its plugins the source's event emitter.
 */
interface SourceExtensionPoint : ExtensionPoint {
    val eventEmitter: InternalEventEmitter<SourceEvent>
}
