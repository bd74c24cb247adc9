package com.bitmovin.player.core.network

import com.google.android.exoplayer2.upstream.DataSource

private const val BUFFER_SIZE = 2048

/**
 * Read all the data from this data source until it's [DataSource.read] returns `-1` or `0`.
 *
 * @return the data read.
 */
@Suppress("NestedBlockDepth")
internal fun DataSource.readAll(): ByteArray {
    var buffer = ByteArray(BUFFER_SIZE)
    var overallBytesRead = 0

    var bytesRead: Int
    // Stops on -1 or on a read of 0 bytes.
    while (this.read(buffer, overallBytesRead, buffer.size - overallBytesRead).also { bytesRead = it } != -1 && bytesRead != 0) {
        overallBytesRead += bytesRead

        // enlarge buffer in case we have to read more
        if (buffer.size == overallBytesRead) {
            // Grows by BUFFER_SIZE, not by doubling. For 5000 bytes: 2048, then 4096, then 6144,
            // sliced to 5000.
            buffer += ByteArray(BUFFER_SIZE)
        }
    }

    return buffer.sliceArray(0 until overallBytesRead)
}

/**
 * Reads [length] bytes from this data source.
 *
 * @param length the amount of data to read.
 *
 * @return containing the amount of data read.
 */
@Suppress("NestedBlockDepth")
internal fun DataSource.readBytes(length: Int): ByteArray {
    val buffer = ByteArray(length)

    var overallBytesRead = 0
    while (overallBytesRead < length) {
        val bytesRead = this.read(buffer, overallBytesRead, length - overallBytesRead)
        // If the source ends early, the loop stops and the rest of the array stays zero; its size
        // is still [length].
        if (bytesRead != -1) {
            overallBytesRead += bytesRead
        } else {
            break
        }
    }

    return buffer
}

internal fun Map<String, List<String>>.flattenHeaders(): Map<String, String> {
    // Joins repeated values with commas, e.g. ["a", "b"] becomes "a,b".
    return map { (key, value) ->
        key to value.joinToString(",")
    }.toMap()
}

internal fun Long.toInt(orElse: () -> Int): Int {
    // The member Long.toInt() is used below; members win over this extension. Out-of-range values
    // return orElse's result.
    return if (this in Int.MIN_VALUE..Int.MAX_VALUE) {
        this.toInt()
    } else {
        orElse.invoke()
    }
}
