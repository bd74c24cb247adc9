/*
 * Contract for a suspending HTTP POST whose outcome is returned as a PostResult.
 */
package com.bitmovin.player.core.playback

import java.net.URL

internal interface HttpClient {
    suspend fun post(
        url: URL,
        contentType: ContentType,
        headers: Map<String, String> = mapOf(),
        body: String,
        connectionTimeout: Long? = 30000L,
    ): PostResult
}
