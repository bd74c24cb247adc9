/*
 * One shared instance that every tag builder factory starts from.
 */
package defaults;

/**
 * The defaults that a tag builder factory starts from; the builder steps fill every value.
 */
public final class PluginDefaults {
    public static final PluginDefaults INSTANCE = new PluginDefaults();
}
