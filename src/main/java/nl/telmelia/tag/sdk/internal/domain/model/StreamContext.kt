package nl.telmelia.tag.sdk.internal.domain.model

import q4.JsonClass

/**
 * All seven properties are required, and generated code converts the JSON form.
 */
@JsonClass(generateAdapter = true)
internal data class StreamContext(val streamLength: Double, val streamId: String, val playerId: String,
                                  val avType: String, val playerVersion: String, val skoPlayerVersion: String,
                                  val isLive: Boolean)
