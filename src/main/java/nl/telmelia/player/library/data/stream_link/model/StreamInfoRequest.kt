/*
 * Holds a single profile name as a value-equal data class.
 */
package nl.telmelia.player.library.data.stream_link.model

internal data class StreamInfoRequest(
    val profileName: String,
)
