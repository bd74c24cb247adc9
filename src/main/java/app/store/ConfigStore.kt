/*
 * Each field is volatile, so a thread that reads without taking lock still sees the latest write;
 * every field is null until it is set.
 */
package app.store

import android.content.Context
import app.killswitch2.AppMeta
import app.player.PlayerEnvironment

/**
 * The app's setup for the player library: its app data, application context and environment, each
 * set once at start under [lock].
 */
object ConfigStore {
    @JvmField
    val lock = Any()

    @Volatile
    var appMeta: AppMeta? = null

    @Volatile
    var applicationContext: Context? = null

    @Volatile
    var environment: PlayerEnvironment? = null
}
