/*
 * withContext suspends the caller while the request runs on the IO dispatcher, then resumes it
 * with the PostResult that postBody produces from the open connection.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The player's HTTP client: posts on the IO dispatcher of [scopeProvider] with HttpURLConnection.
 * A request that cannot be sent or answered is a failure with its IOException as the cause.
 */
internal class ScopedComponent(private val scopeProvider: ScopeProvider) : HttpClient {
    override suspend fun post(
        url: URL,
        contentType: ContentType,
        headers: Map<String, String>,
        body: String,
        connectionTimeout: Long?,
    ): PostResult = withContext(scopeProvider.dispatchers.io) {
        try {
            val connection = url.openConnection() as HttpURLConnection
            // A null timeout keeps the HttpURLConnection defaults; a value such as 30_000 sets
            // both the connect and read timeouts to 30000 milliseconds.
            connectionTimeout?.let {
                connection.connectTimeout = it.toInt()
                connection.readTimeout = it.toInt()
            }
            try {
                connection.postBody(contentType, headers, body)
            } finally {
                // Running in finally, disconnect closes the connection whether postBody returns or
                // throws.
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Only IOException becomes a failure result; any other exception leaves post and
            // reaches the caller.
            PostResult.PostFailure(cause = e)
        }
    }
}
