/*
 * Sealed choice between a device name and a model name; both data cases compare by name.
 */
package com.bitmovin.player.api

/**
 * Describes devices by their device name or their model name.
 */
sealed class DeviceDescription {
    abstract val name: String

    data class DeviceName(override val name: String) : DeviceDescription()

    data class ModelName(override val name: String) : DeviceDescription()
}
