/*
 * Describes one stream and its player: length, string identifiers and versions, and a live flag;
 * no property is nullable.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamContext(val streamLength: Double, val streamId: String, val playerId: String,
                                  val avType: String, val playerVersion: String, val skoPlayerVersion: String,
                                  val isLive: Boolean)
