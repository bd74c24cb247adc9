/*
 * Reaches the extension point of a Player or Source by casting the object itself, so it works only
 * for objects that implement ExtensionPoint or SourceExtensionPoint; any other implementation
 * makes the cast throw ClassCastException.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.ExtensionPoint

/**
 * The extension point of a player; every player the core creates is one.
 */
internal val Player.extensionPoint: ExtensionPoint
    get() = this as ExtensionPoint

/**
 * The extension point of a source; every source the core creates is one.
 */
internal val Source.extensionPoint: SourceExtensionPoint
    get() = this as SourceExtensionPoint

/**
 * JvmName gives Java callers extensionPointOf(player); the two overloads share that name but take
 * different parameter types, so their JVM signatures do not clash.
 */
@JvmName("extensionPointOf")
internal fun Player.getExtensionPoint(): ExtensionPoint = extensionPoint

@JvmName("extensionPointOf")
internal fun Source.getExtensionPoint(): SourceExtensionPoint = extensionPoint
