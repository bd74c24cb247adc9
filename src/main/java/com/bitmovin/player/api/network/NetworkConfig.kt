package com.bitmovin.player.api.network

/**
 * Network configuration: callbacks that change HTTP requests and responses.
 */
data class NetworkConfig @JvmOverloads constructor(
    var preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null,
    var preprocessHttpResponseCallback: PreprocessHttpResponseCallback? = null,
)
