/*
 * Pairs an integer status with a body string, both required when read by Moshi.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StreamLinkErrorStatusResponse(
    val status: Int,
    val body: String,
)
