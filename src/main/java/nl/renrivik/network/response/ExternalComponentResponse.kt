/*
 * Holds one external component as received from the API and turns it into the app's
 * ExternalComponent, converting its image and returning null when there is no URL.
 */
package nl.renrivik.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.entity.type.Image
import app.broadcast.ExternalComponent
import app.model.ProgramType

@JsonClass(generateAdapter = true)
@Keep
data class ExternalComponentResponse constructor(
    @Json(name = "id") val id: Long,
    @Json(name = "url") val url: String,
    @Json(name = "show_cta") val showCta: Boolean,
    @Json(name = "show_player") val showPlayer: Boolean,
    @Json(name = "skip_video_detail_page") val skipVideoDetailPage: Boolean,
    @Json(name = "cta_images") val ctaImage: ImageResponse?,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "serie") val serie: SerieInfo?,
) {
    /**
     * Returns null for an empty url, so callers must handle a missing component; otherwise copies
     * fields in constructor order, converts ctaImage only when present and does not pass serie on.
     */
    fun toExternalComponent(): ExternalComponent? {
        if (url.isEmpty()) return null
        val image: Image? = this.ctaImage?.toImage()
        return ExternalComponent(
            this.id,
            this.url,
            this.showCta,
            this.showPlayer,
            this.skipVideoDetailPage,
            image,
            this.title,
            this.description)
    }

    @JsonClass(generateAdapter = true)
    @Keep
    class SerieInfo constructor(
        @Json(name = "mid") val mid: String,
        @Json(name = "title") val title: String,
        @Json(name = "type") val type: ProgramType,
    )
}
