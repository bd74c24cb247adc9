package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Models the `stream` parameters that will be supplied to the GoVolt backend.
 *
 * @property id The id of the stream.
 * @property length The length of the stream.
 * @property liveOffset The live offset of the stream.
 * @property liveOffsetFrom The value the live offset is taken from.
 * @property playerId The id of the player being used.
 * @property playerVersion The version of the player.
 * @property skoPlayerVersion The SKO player version.
 * @property position The playhead position of the stream.
 * @property seekFrom Where any seek started.
 * @constructor Creates a new instance of [StreamParameters].
 */
@JsonClass(generateAdapter = true)
public data class StreamParameters(

  @Json(name = "id")
  val id: String? = null,

  @Json(name = "length")
  val length: Double? = null,

  @Json(name = "liveOffset")
  val liveOffset: Double? = null,

  @Json(name = "liveOffsetFrom")
  val liveOffsetFrom: Double? = null,

  @Json(name = "playerId")
  val playerId: String? = null,

  @Json(name = "playerVersion")
  val playerVersion: String? = null,

  @Json(name = "skoPlayerVersion")
  val skoPlayerVersion: String? = null,

  @Json(name = "position")
  val position: Double,

  @Json(name = "seekFrom")
  val seekFrom: Double? = null
)
