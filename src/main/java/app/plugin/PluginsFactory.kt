/*
 * A fun interface, so a lambda from context to a set of listeners can implement it.
 */
package app.plugin

/**
 * Makes the tag plugins of one tag instance from its plugin context.
 */
fun interface PluginsFactory {
    fun create(pluginContext: PluginContext): Set<TagEventListener>
}
