package androidx.appcompat.app

/** The end record of a zip file's central directory: entries, where the directory starts, comment length. */
data class ZipDirectoryRecord(
    val entryCount: Long,
    val centralDirectoryOffset: Long,
    val commentByteCount: Int,
)
