package com.bitmovin.player.api.network

/**
 * An HTTP request that the player makes.
 */
open class HttpRequest(
    var url: String,
    var headers: Map<String, String>?,
    var body: ByteArray?,
    var method: String,
)
