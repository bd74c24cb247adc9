/*
 * Stores plugins in a map keyed by each plugin's runtime class, and locks every access on the
 * instance.
 */
package com.bitmovin.player.base.internal.plugin

import kotlin.reflect.KClass
import kotlin.reflect.cast

/**
 * An [ExtensionPoint] that keeps its plugins by their class.
 */
class DefaultExtensionPoint : ExtensionPoint {
    private val plugins = LinkedHashMap<KClass<out Plugin>, Plugin>()

    @Synchronized
    override fun addPlugin(plugin: Plugin) {
        // The key is the exact runtime class, so a plugin is found only by its own class and not
        // by a supertype. Adding a second plugin of one class replaces the first and keeps its
        // place in the map.
        plugins[plugin::class] = plugin
    }

    @Synchronized
    override fun <T : Plugin> getPlugin(type: KClass<T>): T? = plugins[type]?.let(type::cast)

    @Synchronized
    override fun <T : Plugin> removePlugin(type: KClass<T>): T? = plugins.remove(type)?.let(type::cast)
}
