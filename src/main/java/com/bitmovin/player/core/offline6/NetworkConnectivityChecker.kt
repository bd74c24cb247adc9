package com.bitmovin.player.core.offline6

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil

/**
 * Network connectivity checker used for retrieving network connectivity information.
 */
internal class NetworkConnectivityChecker(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Checks if a connection is available.
     *
     * @return true if there is a connection, otherwise false.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        when {
            // The activeNetwork path needs API level M or newer; older levels fall back to the
            // deprecated network info.
            EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.M -> {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // No active network or no capabilities counts as offline; only a network that
                // declares internet capability counts as available.
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
            else -> connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
}
