/*
 * Reads build values straight from android.os.Build on every call.
 */
package com.bitmovin.player.base.internal.util

import android.os.Build

/**
 * The device the player runs on.
 */
object EnvironmentUtil {
    /** The API level of the device. */
    @get:JvmName("buildSdkInt")
    val buildSdkInt: Int get() = Build.VERSION.SDK_INT

    /**
     * The property getter above is renamed because its default JVM name, getBuildSdkInt, would
     * clash with this function.
     */
    @JvmStatic
    fun getBuildSdkInt(): Int = buildSdkInt

    @JvmStatic
    fun getDeviceName(): String = Build.DEVICE

    @JvmStatic
    fun getModelName(): String = Build.MODEL
}
