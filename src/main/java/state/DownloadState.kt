/*
 * Models a download's lifecycle as a closed set: steps without data are singletons, while
 * progress, pause and failure carry their values.
 */
package state

/**
 * Where the download of an offline content item stands.
 */
sealed class DownloadState {
    /** Nothing is downloaded or being done. */
    object Idle : DownloadState()

    /** Waiting for its download to start. */
    object Queued : DownloadState()

    /** Downloading; [progress] is in percent. */
    data class Progress(val progress: Float) : DownloadState()

    /** Paused at [progress] percent. */
    data class Suspended(val progress: Float) : DownloadState()

    /** Everything is downloaded. */
    object Completed : DownloadState()

    /**
     * The download failed, and [throwable] holds the cause.
     */
    data class Error(val throwable: Throwable) : DownloadState()
}
