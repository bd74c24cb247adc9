/*
 * Holds the fields of one zip central-directory record, with canonicalPath as the entry's path,
 * plus a shared root path constant.
 */
package app.io.resources

import okio.Path
import okio.Path.Companion.toPath

/** One entry of a zip file's central directory. */
class ArchiveEntry(
    @JvmField val canonicalPath: Path,
    @JvmField val isDirectory: Boolean,
    @JvmField val comment: String,
    @JvmField val crc: Long,
    @JvmField val compressedSize: Long,
    @JvmField val size: Long,
    @JvmField val compressionMethod: Int,
    @JvmField val offset: Long,
)

/** The root of the class path resources. */
object ResourceRoots {
    /**
     * The absolute path "/", built once with okio's toPath.
     */
    @JvmField val ROOT: Path = "/".toPath()
}
