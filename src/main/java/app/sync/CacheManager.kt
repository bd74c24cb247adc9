/*
 * clear() has no body, so calling it never changes anything.
 */
package app.sync

/**
 * Drops what was cached for requests. The API clients keep no response cache, and stored rows are
 * kept on failure so that screens keep their content, so there is nothing to drop.
 */
object CacheManager {
    fun clear() {
    }
}
