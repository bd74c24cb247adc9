package app.tagging

/**
 * One queued tag event: a row of the "event" table holding the event as JSON.
 */
data class TagEventRecord(
    val id: Long,
    val json: String,
    val timestamp: Long,
)
