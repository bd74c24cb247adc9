/*
 * Supplies the tag builder's event listeners as a set chosen by the kind fixed at construction.
 */
package com.google.firebase;

import analytics.TagAnalyticsPlugin;
import app.plugin.PluginContext;
import app.plugin.PluginsFactory;
import app.plugin.TagEventListener;
import app.tag.TagPlugin;
import java.util.Set;
import kotlin.collections.SetsKt;
import nl.telmelia.player.library.data.analytics.module.AnalyticsModule;

/**
 * The plugin sets of the tag builder, by kind: 14 the player library's (AnalyticsModule), any
 * other the app's, the analytics plugin and the tag collector's plugin.
 */
public final class TagPluginsFactory implements PluginsFactory {
    public final int kind;

    public TagPluginsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Set<TagEventListener> create(PluginContext pluginContext) {
        // Kind 14 is handed wholly to AnalyticsModule.a; every other kind, including 0 and
        // negative values, gets the same two-plugin set.
        if (kind == 14) {
            return AnalyticsModule.a(pluginContext);
        }
        // Both plugins receive the same context, and setOf keeps them in this order.
        return SetsKt.setOf(new TagEventListener[]{new TagAnalyticsPlugin(pluginContext), new TagPlugin(pluginContext)});
    }
}
