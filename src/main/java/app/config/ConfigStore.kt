/*
 * Rejects a missing path, a directory or an empty file; DEFAULT is one shared instance, as the
 * class keeps no state.
 */
package app.config

import java.io.File

/**
 * Checks that the downloaded player UI files pass before they are cached.
 */
class ConfigStore {
    /**
     * A script is usable when its file holds something; an empty download is not cached.
     */
    fun validateScript(file: File): Boolean = file.isFile && file.length() > 0

    companion object {
        @JvmField
        val DEFAULT = ConfigStore()
    }
}
