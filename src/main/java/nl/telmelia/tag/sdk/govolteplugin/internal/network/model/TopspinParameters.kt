package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Models the parameters that provide context to the GoVolt backend.
 *
 * @property avType The audio/video type of the content.
 * @property brand The brand to which the content belongs.
 * @property brandId The id of the brand to which the content belongs.
 * @property environment The environment.
 * @property broadcaster The broadcaster of the content.
 * @property chapters All of the chapters of the content.
 * @property contentContextId The id of the parent context of the content.
 * @property nmoId The nmo id.
 * @property pageName The value of the current page id.
 * @property platformType The type of the platform.
 * @property platformVersion The version of the platform.
 * @property program The name of the program of the current content.
 * @constructor Creates a new instance of [TopspinParameters].
 */
@JsonClass(generateAdapter = true)
public data class TopspinParameters(

  @Json(name = "avType")
  val avType: String? = null,

  @Json(name = "brand")
  val brand: String? = null,

  @Json(name = "brandId")
  val brandId: Int? = null,

  @Json(name = "environment")
  val environment: String? = null,

  @Json(name = "broadcaster")
  val broadcaster: String? = null,

  @Json(name = "chapters")
  val chapters: ChaptersParameters? = null,

  @Json(name = "content_context_id")
  val contentContextId: String? = null,

  @Json(name = "nmoid")
  val nmoId: String? = null,

  @Json(name = "pageName")
  val pageName: String? = null,

  @Json(name = "platformType")
  val platformType: String? = null,

  @Json(name = "platformVersion")
  val platformVersion: String? = null,

  @Json(name = "program")
  val program: String? = null
)
