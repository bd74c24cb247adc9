/*
 * Names the DRM schemes as a serializable enum, stored under the lowercase names widevine,
 * playready and clearkey.
 */
package com.bitmovin.player.core.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.drm.ContentProtectionSystem")
enum class ContentProtectionSystem {
    @SerialName("widevine")
    Widevine,

    @SerialName("playready")
    Playready,

    @SerialName("clearkey")
    Clearkey;
}
