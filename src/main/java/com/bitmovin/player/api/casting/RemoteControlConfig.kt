/*
 * Casting configuration as a data class, so only the constructor fields take part in equals,
 * hashCode, toString and copy. The media info callback lives in the class body, so these generated
 * methods ignore it, and a copy starts without a callback.
 */
package com.bitmovin.player.api.casting

/**
 * Casting configuration: whether casting is on, the style sheet and custom config of the
 * receiver, which receiver requests carry credentials, and the callback that describes a cast
 * source.
 */
data class RemoteControlConfig @JvmOverloads constructor(
    var receiverStylesheetUrl: String? = null,
    var customReceiverConfig: Map<String, String> = emptyMap(),
    var isCastEnabled: Boolean = true,
    var sendManifestRequestsWithCredentials: Boolean = false,
    var sendSegmentRequestsWithCredentials: Boolean = false,
    var sendDrmLicenseRequestsWithCredentials: Boolean = false,
) {
    private var configureMediaInfo: ConfigureMediaInfoCallback? = null

    /**
     * A read-only view of the callback; it changes only through setOnConfigureMediaInfo, and
     * passing null there removes it.
     */
    val onConfigureMediaInfo: ConfigureMediaInfoCallback? get() = configureMediaInfo

    fun setOnConfigureMediaInfo(callback: ConfigureMediaInfoCallback?) {
        configureMediaInfo = callback
    }
}
