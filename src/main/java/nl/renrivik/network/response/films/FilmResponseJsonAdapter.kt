/*
 * Converts film JSON objects to FilmResponse and back through Moshi, handing each field's value to
 * a child adapter that is obtained once from the Moshi instance in the constructor. Reading walks
 * the object key by key and matches each key against a fixed option table. It keeps each value in
 * a nullable local, and only after the whole object is consumed does it build FilmResponse,
 * failing on required fields that were null or absent. Writing emits the same thirteen keys in
 * table order.
 */
package nl.renrivik.network.response.films

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class FilmResponseJsonAdapter(
    moshi: Moshi
 ):
    JsonAdapter<nl.renrivik.network.response.films.FilmResponse>() {
    /**
     * Key order fixes the index that selectName returns, and the when in fromJson depends on it:
     * "image_id" is position 5, so branch 5 fills imageId. Inserting or reordering a key means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "title", "label",
            "description", "images", "image_id", "duration", "tip_text", "broadcasts_at",
            "broadcasters", "advisories", "age_rating", "external")


    /**
     * Shared by the four required text fields (mid, title, description, image_id); fromJson treats
     * a null result from it as an error.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, kotlin.collections.emptySet(),
            "id")

    /**
     * Uses the same String class as stringAdapter, but serves label and tip_text, whose null
     * values are kept.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(),
            "label")

    private val imagesAdapter: JsonAdapter<nl.renrivik.network.response.ImageResponse> =
            moshi.adapter<nl.renrivik.network.response.ImageResponse>(
            nl.renrivik.network.response.ImageResponse::class.java, kotlin.collections.emptySet(),
            "images")

    private val durationAdapter: JsonAdapter<kotlin.Long> = moshi.adapter<kotlin.Long>(Long::class.java,
            kotlin.collections.emptySet(), "duration")

    /**
     * A null from this adapter is stored as it is, so broadcasts_at may be a date, a JSON null or
     * absent.
     */
    private val broadcastsAtAdapter: JsonAdapter<java.util.Date> =
            moshi.adapter<java.util.Date>(Date::class.java, kotlin.collections.emptySet(),
            "broadcastsAt")

    /**
     * Built with a parameterized List<String> type so Moshi resolves the element adapter; used
     * only for the required broadcasters key.
     */
    private val broadcastersAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> =
            moshi.adapter<kotlin.collections.List<kotlin.String>>(
            Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java),
            kotlin.collections.emptySet(), "broadcasters")

    /**
     * Follows the same pattern with AgeRating elements, for the required advisories list.
     */
    private val advisoriesAdapter: JsonAdapter<kotlin.collections.List<app.model.AgeRating>> =
            moshi.adapter<kotlin.collections.List<app.model.AgeRating>>(
            Types.newParameterizedType(kotlin.collections.List::class.java, app.model.AgeRating::class.java),
            kotlin.collections.emptySet(), "advisories")

    private val ageRatingAdapter: JsonAdapter<app.model.AgeRating> =
            moshi.adapter<app.model.AgeRating>(app.model.AgeRating::class.java,
            kotlin.collections.emptySet(), "ageRating")

    private val externalAdapter: JsonAdapter<nl.renrivik.network.response.ExternalComponentResponse> =
            moshi.adapter<nl.renrivik.network.response.ExternalComponentResponse>(
            nl.renrivik.network.response.ExternalComponentResponse::class.java,
            kotlin.collections.emptySet(), "external")

    public override fun toString(): kotlin.String = buildString(34) { append("GeneratedJsonAdapter(").append("FilmResponse").append(')') }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its local.
     */
    public override fun fromJson(reader: JsonReader): nl.renrivik.network.response.films.FilmResponse {
        // Locals start null to mean "not seen yet"; the checks after the loop turn a still-null
        // required local into a missing-property error.
        var id: kotlin.String? = null

        var title: kotlin.String? = null

        var label: kotlin.String? = null

        var description: kotlin.String? = null

        var images: nl.renrivik.network.response.ImageResponse? = null

        var imageId: kotlin.String? = null

        var duration: Long? = null

        var tipText: kotlin.String? = null

        var broadcastsAt: Date? = null

        var broadcasters: kotlin.collections.List<kotlin.String>? = null

        var advisories: kotlin.collections.List<app.model.AgeRating>? = null

        var ageRating: app.model.AgeRating? = null

        var external: nl.renrivik.network.response.ExternalComponentResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, naming both the property (id)
                // and the JSON key (mid).
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "mid", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                // Label is optional, so null is stored without a check.
                2 -> label = nullableStringAdapter.fromJson(reader)

                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)

                4 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)

                5 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
                        "image_id", reader)

                6 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
                        reader)

                7 -> tipText = nullableStringAdapter.fromJson(reader)

                // No null check here: a JSON null and an absent key both leave broadcastsAt null.
                8 ->{
                    val raw = broadcastsAtAdapter.fromJson(reader)
                    broadcastsAt = raw
                }
                9 -> broadcasters = broadcastersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters",
                        "broadcasters", reader)

                10 -> advisories = advisoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advisories",
                        "advisories", reader)

                // Like broadcasts_at, age_rating and external accept null and are passed through
                // unchecked.
                11 -> ageRating = ageRatingAdapter.fromJson(reader)

                12 -> external = externalAdapter.fromJson(reader)

                -1 -> run {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the object is built, so the reader sits past this
        // object even when a missing-property error follows.
        reader.endObject()
        // Required values still null here were never present in the JSON; missingProperty reports
        // them by property and JSON key, so a body with no "mid" key fails for id/mid.
        return FilmResponse(
            id = id ?: throw Util.missingProperty("id", "mid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            label = label,
            description = description ?: throw Util.missingProperty("description",
                    "description", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            tipText = tipText,
            broadcastsAt = broadcastsAt,
            broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters",
                    "broadcasters", reader),
            advisories = advisories ?: throw Util.missingProperty("advisories", "advisories",
                    reader),
            ageRating = ageRating,
            external = external
        )
    }

    /**
     * Writes every property under its JSON key, using the same child adapters as fromJson so both
     * directions agree on field formats.
     */
    public override fun toJson(writer: JsonWriter, value_: nl.renrivik.network.response.films.FilmResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of the options table, and the nullable properties (label,
        // tip_text, broadcasts_at, age_rating, external) are still named, with their null handed
        // to the child adapter.
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("image_id")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("tip_text")
        nullableStringAdapter.toJson(writer, value_.tipText)
        writer.name("broadcasts_at")
        broadcastsAtAdapter.toJson(writer, value_.broadcastsAt)
        writer.name("broadcasters")
        broadcastersAdapter.toJson(writer, value_.broadcasters)
        writer.name("advisories")
        advisoriesAdapter.toJson(writer, value_.advisories)
        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("external")
        externalAdapter.toJson(writer, value_.external)
        writer.endObject()
    }
}
