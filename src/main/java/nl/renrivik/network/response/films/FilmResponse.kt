package nl.renrivik.network.response.films

import androidx.annotation.Keep
import app.broadcast.Film
import app.model.AgeRating
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import java.util.Date

/**
 * FilmResponse
 * ----------------------------------------------------------------------------
 * A Kotlin data model for deserializing Moshi-based API responses
 * related to films.
 * ----------------------------------------------------------------------------
 */
@Keep
@JsonClass(generateAdapter = true) // Automatically generates a Moshi adapter
data class FilmResponse(

    // === Required fields ===
    @Json(name = "mid") val id: String,                  // The unique ID for the film — mapped from JSON "mid"
    @Json(name = "title") val title: String,             // The film title
    @Json(name = "label") val label: String?,            // Optional label
    @Json(name = "description") val description: String, // Film description
    @Json(name = "images") val images: ImageResponse,    // Nested image object
    @Json(name = "image_id") val imageId: String,        // Primary image identifier
    @Json(name = "duration") val duration: Long,         // Duration

    // === Optional fields ===
    @Json(name = "tip_text") val tipText: String?,          // Optional short tip or teaser
    @Json(name = "broadcasts_at") val broadcastsAt: Date?,  // Optional broadcast date

    // === Required collections ===
    @Json(name = "broadcasters") val broadcasters: List<String>,  // List of broadcaster names
    @Json(name = "advisories") val advisories: List<AgeRating>,   // List of advisories

    // === Optional fields ===
    @Json(name = "age_rating") val ageRating: AgeRating?,   // Optional overall age rating
    @Json(name = "external") val external: ExternalComponentResponse?  // Optional external component
) {
    // Converts this network model into a domain-level Film.
    fun toFilm(): Film = Film(
        duration,
        id,
        id,
        label,
        title,
        description,
        imageId,
        tipText,
        "POMS_S_ZAPP_4733051",
        ArrayList(broadcasters),
        ArrayList(advisories.toList()),
        broadcastsAt,
        external?.toExternalComponent(),
        ageRating,
        images.toImage(),
        false,
    )

    // Compares against another FilmResponse.
    override fun equals(other: Any?): Boolean {
        // A shortcut for the same instance, which skips the field-by-field checks.
        if (this === other) return true

        if (other !is FilmResponse) return false

        // Compares the same thirteen properties the constructor declares. A field added to the
        // constructor must also be added here, in hashCode and in toString.
        if (id != other.id) return false
        if (title != other.title) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (images != other.images) return false
        if (imageId != other.imageId) return false
        if (duration != other.duration) return false
        if (tipText != other.tipText) return false
        // Date equality compares the exact millisecond values.
        if (broadcastsAt != other.broadcastsAt) return false
        if (broadcasters != other.broadcasters) return false
        if (advisories != other.advisories) return false
        if (ageRating != other.ageRating) return false
        if (external != other.external) return false

        return true
    }

    /**
     * Must stay consistent with equals, so it uses the same properties in the same order. Nulls
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()

        // The usual 31-multiplier fold; overflow simply wraps around in Int arithmetic.
        result = 31 * result + title.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (tipText?.hashCode() ?: 0)
        result = 31 * result + (broadcastsAt?.hashCode() ?: 0)
        result = 31 * result + broadcasters.hashCode()
        result = 31 * result + advisories.hashCode()
        result = 31 * result + (ageRating?.hashCode() ?: 0)
        result = 31 * result + (external?.hashCode() ?: 0)

        return result
    }

    // Renders a readable textual representation.
    override fun toString(): String {
        // Includes every field, including description and the nested images, so the output can be
        // long.
        return "FilmResponse(id=$id, title=$title, label=$label, description=$description, images=$images, imageId=$imageId, duration=$duration, tipText=$tipText, broadcastsAt=$broadcastsAt, broadcasters=$broadcasters, advisories=$advisories, ageRating=$ageRating, external=$external)"
    }
}
