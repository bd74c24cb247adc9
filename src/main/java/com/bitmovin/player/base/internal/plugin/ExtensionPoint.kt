/*
 * Declares adding, looking up and removing plugins keyed by their class.
 */
package com.bitmovin.player.base.internal.plugin

import kotlin.reflect.KClass

/**
 * Holds the plugins of an object, at most one of each class.
 */
interface ExtensionPoint {
    /** Adds [plugin], replacing a plugin of the same class. */
    fun addPlugin(plugin: Plugin)

    /**
     * Returns the plugin stored for type, or null when none was added.
     */
    fun <T : Plugin> getPlugin(type: KClass<T>): T?

    /** Removes and returns the plugin of [type], if any. */
    fun <T : Plugin> removePlugin(type: KClass<T>): T?
}
