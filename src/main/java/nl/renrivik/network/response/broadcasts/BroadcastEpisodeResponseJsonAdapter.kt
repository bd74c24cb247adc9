/*
 * Converts BroadcastEpisodeResponse to and from JSON with Moshi. The constructor gets one delegate
 * adapter per property type from the Moshi instance. fromJson walks the object's keys, matches
 * each against the options table by index, reads the value through a delegate and keeps it in a
 * local. Only after endObject does it build the response, and it fails on any required field that
 * never appeared. toJson writes every key in a fixed order through the same delegates, and the
 * options indexes must stay in step with the when branches.
 */
package nl.renrivik.network.response.broadcasts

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

class BroadcastEpisodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BroadcastEpisodeResponse>() {
    /**
     * A name's position in this list is the index selectName returns: "tip_text" is 7 and lands in
     * the tipText branch, so inserting or reordering names shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mid",
            "title",
            "label",
            "description",
            "images",
            "image_id",
            "duration",
            "tip_text",
            "broadcasts_at",
            "broadcasters",
            "advisories",
            "age_rating",
            "serie",
            "reaction",
            "external",
        )

    /**
     * The last argument only names the property in Moshi's lookup error messages; this one String
     * adapter also serves title, description and imageId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val imageResponseAdapter: JsonAdapter<ImageResponse> = moshi.adapter(ImageResponse::class.java, emptySet(), "images")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")
    /**
     * Dates are parsed and written by whatever adapter this Moshi instance has for Date.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastsAt")
    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for the
     * element type, not for a raw List.
     */
    private val broadcastersAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "broadcasters",
        )

    private val advisoriesAdapter: JsonAdapter<List<AgeRating>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AgeRating::class.java),
            emptySet(),
            "advisories",
        )

    private val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java, emptySet(), "ageRating")
    private val serieInfoAdapter: JsonAdapter<BroadcastEpisodeResponse.SerieInfo?> =
        moshi.adapter(BroadcastEpisodeResponse.SerieInfo::class.java, emptySet(), "serie")
    private val reactionResponseAdapter: JsonAdapter<ReactionResponse> = moshi.adapter(ReactionResponse::class.java, emptySet(), "reaction")
    private val externalComponentResponseAdapter: JsonAdapter<ExternalComponentResponse?> =
        moshi.adapter(ExternalComponentResponse::class.java, emptySet(), "external")

    /**
     * Reads one JSON object into a BroadcastEpisodeResponse; a repeated key overwrites the earlier
     * value, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): BroadcastEpisodeResponse {
        reader.beginObject()

        // 필수 변수 선언 (non-null)
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var images: ImageResponse? = null
        var imageId: String? = null
        var duration: Long? = null
        var broadcasters: List<String>? = null
        var advisories: List<AgeRating>? = null
        var reaction: ReactionResponse? = null

        // 선택적 변수 선언 (nullable)
        var label: String? = null
        // An absent key and an explicit JSON null both leave these locals null, so callers cannot
        // tell the two cases apart.
        var tipText: String? = null
        var broadcastsAt: Date? = null
        var ageRating: AgeRating? = null
        var serie: BroadcastEpisodeResponse.SerieInfo? = null
        var external: ExternalComponentResponse? = null

        // hasNext turns false at the closing brace, so the loop visits each key once, in document
        // order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // 필수 필드
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid", reader)
                // An explicit null on a required key fails at once through unexpectedNull, which
                // names both the Kotlin property and the JSON key, before the rest of the object
                // is read.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> images = imageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                5 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "image_id", reader)
                6 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                9 -> broadcasters = broadcastersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
                10 -> advisories = advisoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advisories", "advisories", reader)
                13 -> reaction = reactionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction", "reaction", reader)

                // 선택적 필드
                2 -> label = nullableStringAdapter.fromJson(reader)
                7 -> tipText = nullableStringAdapter.fromJson(reader)
                8 -> broadcastsAt = dateAdapter.fromJson(reader)
                11 -> ageRating = ageRatingAdapter.fromJson(reader)
                12 -> serie = serieInfoAdapter.fromJson(reader)
                14 -> external = externalComponentResponseAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key selectName leaves the name unconsumed, so the name and
                    // its whole value, nested objects included, must be skipped before the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Required keys are checked only after the object is closed, so a key that never appears,
        // such as a missing "reaction", throws missingProperty rather than unexpectedNull.
        reader.endObject()

        // 필수 (non-null) 파라미터 검사 및 객체 생성
        return BroadcastEpisodeResponse(
            id = id ?: throw Util.missingProperty("id", "mid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            label = label, // 선택적
            description = description ?: throw Util.missingProperty("description", "description", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            tipText = tipText, // 선택적
            broadcastsAt = broadcastsAt, // 선택적
            broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
            advisories = advisories ?: throw Util.missingProperty("advisories", "advisories", reader),
            ageRating = ageRating, // 선택적
            serie = serie, // 선택적
            reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader),
            external = external, // 선택적
        )
    }

    /**
     * Writes all fifteen keys in options order and passes nullable values to their delegates
     * unchanged; whether a null field shows up in the output is left to the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: BroadcastEpisodeResponse?,
    ) {
        // A null value is rejected rather than written as JSON null; callers who need that wrap
        // the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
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
        longAdapter.toJson(writer, value.duration)
        writer.name("tip_text")
        nullableStringAdapter.toJson(writer, value.tipText)
        writer.name("broadcasts_at")
        dateAdapter.toJson(writer, value.broadcastsAt)
        writer.name("broadcasters")
        broadcastersAdapter.toJson(writer, value.broadcasters)
        writer.name("advisories")
        advisoriesAdapter.toJson(writer, value.advisories)
        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("serie")
        serieInfoAdapter.toJson(writer, value.serie)
        writer.name("reaction")
        reactionResponseAdapter.toJson(writer, value.reaction)
        writer.name("external")
        externalComponentResponseAdapter.toJson(writer, value.external)
        writer.endObject()
    }

    /**
     * Names the adapter in Moshi's debug output and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BroadcastEpisodeResponse)"
}
