package app.io

import app.io.resources.ArchiveEntry
import okio.FileSystem
import okio.Path

/** A read-only view of a zip file: its path, the file system holding it and its entries by path. */
class ZipArchiveFileSystem(
    @JvmField val zipPath: Path,
    @JvmField val fileSystem: FileSystem,
    @JvmField val entries: Map<Path, ArchiveEntry>,
)
