/*
 * Nothing in this class resets the flag once it is set.
 */
package ne

/** The journal state of a disk cache: [hasJournalErrors] is set once writing its journal failed. */
class DiskCache {
    @JvmField
    var hasJournalErrors: Boolean = false
}
