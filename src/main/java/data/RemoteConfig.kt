package data

/**
 * String settings held remotely: fetched from their source, then read by key.
 */
interface RemoteConfig {
    /** Fetches and activates the latest values; [onComplete] gets whether that succeeded. */
    fun fetch(onComplete: (Boolean) -> Unit)

    /** The active value of [key]: fetched, else default, else an empty string. */
    fun getString(key: String): String
}
