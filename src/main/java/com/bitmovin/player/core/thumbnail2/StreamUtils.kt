/*
 * Helpers for cancellation-aware blocking work and for reading a whole input stream into memory.
 */
package com.bitmovin.player.core.thumbnail2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import java.io.ByteArrayOutputStream
import java.io.InputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object StreamUtils {
val logger: Logger = LoggerFactory.getLogger(DefaultThumbnailLoader::class.java)

/**
 * Throws CancellationException when the scope's job is no longer active, so the block never starts
 * in a cancelled scope; once started, it is not interrupted.
 */
fun <R> runScoped(scope: CoroutineScope, block: () -> R): R {
    scope.ensureActive()
    return block()
}
}

/**
 * Copies in bufferSize chunks until read returns -1, so 2500 bytes arrive as 1024, 1024 and 452;
 * the stream is not closed.
 */
internal fun InputStream.readBytes(bufferSize: Int = 1024): ByteArray {
    return ByteArrayOutputStream().use { outputStream ->
        val data = ByteArray(bufferSize)
        var read: Int
        while (read(data).also { read = it } != -1) {
            outputStream.write(data, 0, read)
        }
        outputStream.toByteArray()
    }
}
