package app.io.filters

import app.io.resources.ArchiveEntry

/** Which zip entries are indexed. */
object EntryPredicates {
    /** Keeps every entry but compiled classes. */
    @JvmField
    val DEFAULT: (ArchiveEntry) -> Boolean = { entry -> !entry.canonicalPath.name.endsWith(".class", ignoreCase = true) }
}
