package com.bitmovin.player.core.offline6

import java.io.File

/**
 * Compute the size of the given file or directory recursively.
 * Providing a non file or directory argument will always result in 0 byte size count.
 *
 * @param file the file (or directory) to be computed
 * @return size of the file in bytes
 */
internal fun computeSize(file: File): Long = file.sizeOfFile()

/**
 * A directory's own length is added to the sizes of its children; listFiles returning null, for
 * example on an I/O error, counts as 0.
 */
private fun File.sizeOfFile(): Long =
    if (exists()) {
        // Anything that exists but is not a directory is measured by its length alone.
        when {
            isDirectory ->
                length() + (listFiles()?.sumOf { it.sizeOfFile() } ?: 0L)
            else ->
                length()
        }
    } else 0L
