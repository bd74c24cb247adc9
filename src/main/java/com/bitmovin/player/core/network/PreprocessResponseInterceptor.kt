/*
 * Reads a whole HTTP response body from a base data source and passes it, with the URI, response
 * code and headers, through a preprocess callback. The body that comes back is then served from
 * memory. available() must be called first: it does the blocking read and the callback, and it
 * builds the stream that read() and close() use.
 */
package com.bitmovin.player.core.network

import android.net.Uri
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream

internal class PreprocessResponseInterceptor(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val scopeProvider: ScopeProvider,
    overallBytesToRead: Long,
) {
    /**
     * Lengths above Int.MAX_VALUE throw IllegalStateException at construction. C.LENGTH_UNSET (-1)
     * fits in an Int and selects reading until the source ends.
     */
    private val maxBytesToRead = overallBytesToRead.toInt { error("overallBytesToRead must be <= ${Integer.MAX_VALUE}") }
    private var inputStream: ByteArrayInputStream? = null

    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Until available() has built the stream, reads report end of input.
        return inputStream?.read(buffer, offset, readLength) ?: C.RESULT_END_OF_INPUT
    }

    /**
     * Each call repeats the full read and callback and replaces any earlier stream.
     */
    fun available(): Int = createInputStream().available()

    fun close() {
        inputStream?.close()
    }

    private fun createInputStream(): ByteArrayInputStream {
        // Blocks the calling thread while the read runs on the IO dispatcher.
        return runBlocking {
            val data = readAllData(baseDataSource)
            val body = preprocessResponse(buildResponse(data)).body
            ByteArrayInputStream(body).also {
                inputStream = it
            }
        }
    }

    private suspend fun readAllData(source: DataSource): ByteArray {
        return withContext(scopeProvider.dispatchers.io) {
            // With a known length, the data goes into a buffer of exactly that size. Otherwise the
            // buffer grows in 2048-byte steps until the source returns -1 or 0.
            if (maxBytesToRead != C.LENGTH_UNSET) {
                source.readBytes(maxBytesToRead)
            } else {
                source.readAll()
            }
        }
    }

    private fun buildResponse(body: ByteArray): HttpResponse {
        val uri: Uri = checkNotNull(baseDataSource.uri) { "Uri in DataSource must not be null" }
        val responseCode = baseDataSource.responseCode
        val responseHeaders = baseDataSource.responseHeaders.flattenHeaders()

        return HttpResponse(
            httpRequest = httpRequest,
            uri = uri.toString(),
            responseCode = responseCode,
            responseHeaders = responseHeaders,
            body = body,
        )
    }

    private fun preprocessResponse(response: HttpResponse): HttpResponse {
        // A null callback result or a null future value keeps the original response.
        return preprocessHttpResponseCallback
            .preprocessHttpResponse(dataSourceType, response)
            ?.get()
            ?: response
    }
}
