/*
 * Holds one required message string; @JsonClass lets Moshi find its JsonAdapter class.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StreamLinkErrorMessageResponse(
    val message: String,
)
