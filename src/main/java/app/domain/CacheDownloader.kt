/*
 * A single suspending call that brings every cached player UI file up to date; it must be called
 * from a coroutine.
 */
package app.domain

/**
 * Brings the player UI's cached files up to date.
 */
interface CacheDownloader {
    suspend fun syncAll()
}
