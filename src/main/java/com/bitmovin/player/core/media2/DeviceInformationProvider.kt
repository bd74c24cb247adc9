/*
 * Only one device fact is offered: the display size, as a Resolution.
 */
package com.bitmovin.player.core.media2

/**
 * Provides information about the device the player runs on.
 */
internal interface DeviceInformationProvider {
    fun getDisplaySize(): Resolution
}
