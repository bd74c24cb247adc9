/*
 * Wraps buildSerialDescriptor for callers outside Kotlin, reads zip central directory records with
 * okio, and turns the entries into an index by path. readEntry consumes exactly one record, so
 * successive calls walk the whole directory. hexString formats the values in its error messages;
 * for example, -1 becomes 0xffffffff.
 */
package app.util

import app.io.resources.ArchiveEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okio.BufferedSource
import okio.IOException
import okio.Path
import okio.Path.Companion.toPath

/** Helpers of the descriptor builders and the zip reader. */
object UtilFunctions {
    /** A descriptor of the given kind whose elements the builder adds. */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (Any?) -> Any?,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this as ClassSerialDescriptorBuilder) }

    /** "0x" and the value in hexadecimal. */
    @JvmStatic
    fun hexString(value: Int): String = "0x" + Integer.toHexString(value)

    /** Reads one central directory entry. */
    @JvmStatic
    fun readEntry(source: BufferedSource): ArchiveEntry {
        val signature = source.readIntLe()
        // A record with any other leading value stops reading with an IOException.
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + hexString(33639248) + " but was " + hexString(signature))
        }
        source.skip(4L)
        // Masking reads 16-bit fields as unsigned, so a raw -1 becomes 65535.
        val bitFlag = source.readShortLe().toInt() and 0xffff
        if (bitFlag and 1 != 0) {
            throw IOException("unsupported zip: general purpose bit flag=" + hexString(bitFlag))
        }
        val compressionMethod = source.readShortLe().toInt() and 0xffff
        source.skip(4L)
        // 32-bit fields are masked into a Long so values above 2^31 stay positive; a field of all
        // ones means its real value sits in the zip64 field.
        val crc = source.readIntLe().toLong() and 0xffffffffL
        var compressedSize = source.readIntLe().toLong() and 0xffffffffL
        var size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentSize = source.readShortLe().toInt() and 0xffff
        source.skip(8L)
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        if (name.contains('\u0000')) throw IOException("bad zip: filename contains 0x00")
        // The zip64 extra field holds the values that did not fit in 32 bits, in this order.
        var remaining = extraSize.toLong()
        // remaining drops by the four header bytes plus each field's data; for example, extraSize
        // 20 with one 16-byte field ends after a single pass.
        while (remaining > 0L) {
            val headerId = source.readShortLe().toInt() and 0xffff
            val dataSize = source.readShortLe().toLong() and 0xffff
            remaining -= 4L + dataSize
            if (headerId == 1) {
                var left = dataSize
                // Only fields marked all ones are read, and only while 8 bytes remain. With size
                // and offset marked and dataSize 16, size and offset are read and compressedSize
                // keeps its value.
                if (size == 0xffffffffL && left >= 8L) { size = source.readLongLe(); left -= 8L }
                if (compressedSize == 0xffffffffL && left >= 8L) { compressedSize = source.readLongLe(); left -= 8L }
                if (offset == 0xffffffffL && left >= 8L) { offset = source.readLongLe(); left -= 8L }
                source.skip(left)
            } else {
                source.skip(dataSize)
            }
        }
        val comment = source.readUtf8(commentSize.toLong())
        // The name is placed under the root, and a trailing slash marks the entry as a directory.
        return ArchiveEntry("/".toPath() / name, name.endsWith("/"), comment, crc, compressedSize, size, compressionMethod, offset)
    }

    /** The entries by path, with an entry for each folder on the way to them. */
    @JvmStatic
    fun buildIndex(entries: List<ArchiveEntry>): Map<Path, ArchiveEntry> {
        // The index always begins with a root folder whose numeric fields are -1.
        val root = "/".toPath()
        val index = LinkedHashMap<Path, ArchiveEntry>()
        index[root] = ArchiveEntry(root, true, "", -1L, -1L, -1L, -1, -1L)
        for (entry in entries.sortedBy { it.canonicalPath }) {
            // When a path is already indexed, including a folder made earlier, the entry replaces
            // it and no parents are walked.
            if (index.put(entry.canonicalPath, entry) != null) continue
            var child = entry
            // Walks upward, adding one folder per missing parent, until it reaches the root or an
            // indexed parent. For a lone /a/b/c.txt the map holds /, /a/b/c.txt, /a/b, /a in that
            // order.
            while (true) {
                val parentPath = child.canonicalPath.parent ?: break
                if (index.containsKey(parentPath)) break
                val parent = ArchiveEntry(parentPath, true, "", -1L, -1L, -1L, -1, -1L)
                index[parentPath] = parent
                child = parent
            }
        }
        return index
    }
}
