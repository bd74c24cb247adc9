/*
 * Converts film detail JSON objects to FilmDetailResponse and back. The constructor gets one
 * delegate adapter per member type from the given Moshi instance, and fromJson and toJson share
 * those adapters and the options table. fromJson reads each value into a local. It rejects an
 * explicit null on a required member as soon as it reads it, and checks for absent required
 * members only after the object closes. toJson writes every member under the same JSON names that
 * fromJson reads.
 */
package nl.renrivik.network.response.films

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date
import app.model.AgeRating
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse

class FilmDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilmDetailResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order, and inserting a name shifts every later index.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "mid", "title", "label", "description", "images", "image_id",
        "duration", "tip_text", "broadcasts_at", "broadcasters", "advisories",
        "age_rating", "reaction", "serie", "external"
    )
    /**
     * This one adapter reads and writes all four required text members: id, title, description and
     * imageId.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    val imageResponseAdapter: JsonAdapter<ImageResponse> = moshi.adapter(ImageResponse::class.java, emptySet(), "images")
    /**
     * java.lang.Long.TYPE asks for the primitive long adapter, matching the non-null duration
     * property.
     */
    val durationAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "duration")
    val broadcastsAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastsAt")
    /**
     * Types.newParameterizedType builds the List<String> type, so the adapter reads a JSON array
     * element by element; the advisories adapter below builds List<AgeRating> the same way.
     */
    val broadcastersAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "broadcasters")
    val advisoriesAdapter: JsonAdapter<List<AgeRating>> = moshi.adapter(Types.newParameterizedType(List::class.java, AgeRating::class.java), emptySet(), "advisories")
    val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java, emptySet(), "ageRating")
    val reactionsAdapter: JsonAdapter<ReactionResponse> = moshi.adapter(ReactionResponse::class.java, emptySet(), "reactions")
    val serieAdapter: JsonAdapter<FilmDetailResponse.SerieInfo?> = moshi.adapter(FilmDetailResponse.SerieInfo::class.java, emptySet(), "serie")
    val externalAdapter: JsonAdapter<ExternalComponentResponse?> = moshi.adapter(ExternalComponentResponse::class.java, emptySet(), "external")

    /**
     * Every local starts as null so that a member never seen can be told apart after the loop; a
     * key repeated in the JSON simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FilmDetailResponse {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var label: String? = null
        var description: String? = null
        var images: ImageResponse? = null
        var imageId: String? = null
        var duration: Long? = null
        var tipText: String? = null
        var broadcastsAt: Date? = null
        var broadcasters: List<String>? = null
        var advisories: List<AgeRating>? = null
        var ageRating: AgeRating? = null
        var reactions: ReactionResponse? = null
        var serie: FilmDetailResponse.SerieInfo? = null
        var external: ExternalComponentResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names missing from options give -1, for example "foo" in
                    // {"mid":"a","foo":1}; the name and its whole value, nested or not, are
                    // skipped, leaving the reader at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A "mid" key present with a null value fails here, and the error names both
                    // the Kotlin property and the JSON key; an absent "mid" fails later, at the
                    // missingProperty check.
                    if (id == null) throw Util.unexpectedNull("id", "mid", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                // label, tip_text, broadcasts_at, age_rating, serie and external accept null and
                // may also be absent; in either case the property stays null.
                2 -> label = nullableStringAdapter.fromJson(reader)
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    images = imageResponseAdapter.fromJson(reader)
                    if (images == null) throw Util.unexpectedNull("images", "images", reader)
                }
                5 -> {
                    imageId = stringAdapter.fromJson(reader)
                    if (imageId == null) throw Util.unexpectedNull("imageId", "image_id", reader)
                }
                6 -> {
                    duration = durationAdapter.fromJson(reader)
                    if (duration == null) throw Util.unexpectedNull("duration", "duration", reader)
                }
                7 -> tipText = nullableStringAdapter.fromJson(reader)
                8 -> broadcastsAt = broadcastsAtAdapter.fromJson(reader)
                9 -> {
                    broadcasters = broadcastersAdapter.fromJson(reader)
                    if (broadcasters == null) throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
                }
                10 -> {
                    advisories = advisoriesAdapter.fromJson(reader)
                    if (advisories == null) throw Util.unexpectedNull("advisories", "advisories", reader)
                }
                11 -> ageRating = ageRatingAdapter.fromJson(reader)
                12 -> {
                    reactions = reactionsAdapter.fromJson(reader)
                    // The JSON key is "reaction" while the property is reactions, so the error
                    // carries both names.
                    if (reactions == null) throw Util.unexpectedNull("reactions", "reaction", reader)
                }
                13 -> serie = serieAdapter.fromJson(reader)
                14 -> external = externalAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace; the required checks come after it so that members may appear
        // in any order before being judged missing.
        reader.endObject()
        // Example: {"mid":"a","title":"t"} passes this check and the next one, then throws at the
        // description check.
        if (id == null) throw Util.missingProperty("id", "mid", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (images == null) throw Util.missingProperty("images", "images", reader)
        if (imageId == null) throw Util.missingProperty("imageId", "image_id", reader)
        if (duration == null) throw Util.missingProperty("duration", "duration", reader)
        if (broadcasters == null) throw Util.missingProperty("broadcasters", "broadcasters", reader)
        if (advisories == null) throw Util.missingProperty("advisories", "advisories", reader)
        if (reactions == null) throw Util.missingProperty("reactions", "reaction", reader)
        // Arguments are positional, so their order must follow the FilmDetailResponse constructor;
        // after the checks above, every required local is smart-cast to non-null.
        return FilmDetailResponse(
            id,
            title,
            label,
            description,
            images,
            imageId,
            duration,
            tipText,
            broadcastsAt,
            broadcasters,
            advisories,
            ageRating,
            reactions,
            serie,
            external,
        )
    }

    /**
     * Passing null throws; to write a null, callers use nullSafe() on this adapter, as the message
     * says.
     */
    override fun toJson(writer: JsonWriter, value: FilmDetailResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All fifteen keys are written in options order, nullable ones included; whether a null
        // member appears in the output depends on the writer's serializeNulls setting.
        writer.name("mid")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("images")
        imageResponseAdapter.toJson(writer, value.images)
        writer.name("image_id")
        stringAdapter.toJson(writer, value.imageId)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("tip_text")
        nullableStringAdapter.toJson(writer, value.tipText)
        writer.name("broadcasts_at")
        broadcastsAtAdapter.toJson(writer, value.broadcastsAt)
        writer.name("broadcasters")
        broadcastersAdapter.toJson(writer, value.broadcasters)
        writer.name("advisories")
        advisoriesAdapter.toJson(writer, value.advisories)
        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("reaction")
        reactionsAdapter.toJson(writer, value.reactions)
        writer.name("serie")
        serieAdapter.toJson(writer, value.serie)
        writer.name("external")
        externalAdapter.toJson(writer, value.external)
        writer.endObject()
    }

    /**
     * The text names the target type for debugging, and 40 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FilmDetailResponse").append(')')
    }
}
