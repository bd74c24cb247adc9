package com.bitmovin.player.api.network

/**
 * The response to [httpRequest], from [uri].
 */
class HttpResponse(
    val httpRequest: HttpRequest,
    val uri: String,
    val responseCode: Int,
    val responseHeaders: Map<String, String>,
    val body: ByteArray,
)
