package com.bitmovin.player.core.playback

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import kotlin.math.max

/**
 * Treats the whole 2xx range as success.
 */
private fun Int.isSuccessCode() = this in 200..299

private fun HttpURLConnection.writeBody(body: String) =
    outputStream.use {
        BufferedWriter(OutputStreamWriter(it, "UTF-8")).use { writer ->
            writer.write(body)
            writer.flush()
        }
    }

private fun HttpURLConnection.setRequestHeaders(contentType: ContentType, headers: Map<String, String>) {
    headers.forEach { (key, value) ->
        setRequestProperty(key, value)
    }
    // Set after the custom headers, so it overrides any Content-Type in headers.
    setRequestProperty("Content-Type", contentType.mimeType)
}

private fun InputStream.readText(): String {
    // Capacity is at least DEFAULT_BUFFER_SIZE; available() is only an estimate.
    val out = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))

    copyTo(out, DEFAULT_BUFFER_SIZE)

    // Decodes with the platform default charset.
    return String(out.toByteArray())
}

/**
 * Posts [body] as [contentType] with [headers] on this connection; a 2xx answer is a success with
 * the response body, any other a failure with the error body, if there is one.
 */
internal fun HttpURLConnection.postBody(
    contentType: ContentType,
    headers: Map<String, String>,
    body: String,
): PostResult {
    requestMethod = "POST"
    doOutput = true
    setRequestHeaders(contentType, headers)
    writeBody(body)
    return if (responseCode.isSuccessCode()) {
        PostResult.PostSuccess(inputStream.use { it.readText() })
    } else {
        PostResult.PostFailure(errorStream?.use { it.readText() })
    }
}
