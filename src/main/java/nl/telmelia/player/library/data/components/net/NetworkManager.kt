package nl.telmelia.player.library.data.components.net

import android.content.Context

/**
 * The device's network, seen through the application context.
 */
class NetworkManager(val context: Context)
