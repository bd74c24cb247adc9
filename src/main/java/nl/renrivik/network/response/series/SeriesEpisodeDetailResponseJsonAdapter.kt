/*
 * Reads and writes SeriesEpisodeDetailResponse as JSON through Moshi. The constructor fetches one
 * delegate adapter per property type from the Moshi instance. fromJson matches each key against
 * options, decodes its value into a local, and builds the response once the object closes. toJson
 * writes every property back under its JSON key in a fixed order. Required properties throw when
 * absent or null, while nullable ones stay null when absent.
 */
package nl.renrivik.network.response.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.model.AgeRating

import java.util.Date

import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse

@Suppress("UNCHECKED_CAST")
class SeriesEpisodeDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeriesEpisodeDetailResponse>() {

    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * follow this order. Adding a key means adding it here and adding a branch with the same
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mid", "title", "label", "description", "images",
        "image_id", "duration", "broadcasts_at", "broadcasters", "advisories",
        "age_rating", "tip_text", "reaction", "serie", "external",
    )

    /**
     * The last argument is the property name given as context for errors. One String adapter
     * serves id, title, description and imageId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by label and tipText, the two optional string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val imageResponseAdapter: JsonAdapter<ImageResponse> = moshi.adapter(ImageResponse::class.java, emptySet(), "images")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastsAt")
    /**
     * Types.newParameterizedType describes List<String>, so Moshi returns a list adapter whose
     * elements use its String adapter.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "broadcasters",
    )
    /**
     * Built the same way for the advisories list; each element is decoded by Moshi's adapter for
     * AgeRating.
     */
    private val advisoryListAdapter: JsonAdapter<List<AgeRating>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AgeRating::class.java,
        ),
        emptySet(),
        "advisories",
    )
    /**
     * Despite its name, this single-value AgeRating adapter is used for age_rating, not for the
     * advisories list.
     */
    private val advisoryAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java, emptySet(), "ageRating")
    private val reactionResponseAdapter: JsonAdapter<ReactionResponse> = moshi.adapter(ReactionResponse::class.java, emptySet(), "reactions")
    private val serieInfoAdapter: JsonAdapter<SeriesEpisodeDetailResponse.SerieInfo?> = moshi.adapter(SeriesEpisodeDetailResponse.SerieInfo::class.java, emptySet(), "serie")
    private val externalComponentResponseAdapter: JsonAdapter<ExternalComponentResponse?> = moshi.adapter(ExternalComponentResponse::class.java, emptySet(), "external")

    /**
     * Locals start null so that a missing key can be told apart from a value that was read; after
     * the loop, each required one is checked.
     */
    override fun fromJson(reader: JsonReader): SeriesEpisodeDetailResponse? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var label: String? = null
        var description: String? = null
        var images: ImageResponse? = null
        var imageId: String? = null
        var duration: Long? = null
        var broadcastsAt: Date? = null
        var broadcasters: List<String>? = null
        var advisories: List<AgeRating>? = null
        var ageRating: AgeRating? = null
        var tipText: String? = null
        var reactions: ReactionResponse? = null
        var serie: SeriesEpisodeDetailResponse.SerieInfo? = null
        var external: ExternalComponentResponse? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for a key not listed there.
            val index = reader.selectName(options)
            if (index != -1) {
                // Local aliases of the two string adapters, used by the branches below.
                val source = nullableStringAdapter
                val strAdapter = stringAdapter
                when (index) {
                    0 -> {
                        // An explicit JSON null for a required key throws at once via
                        // unexpectedNull, naming both the property id and the JSON key mid.
                        id = strAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid", reader)
                    }
                    1 -> {
                        title = strAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    }
                    2 -> {
                        // A null label is kept as null, and toSeriesEpisode then falls back to the
                        // series title.
                        label = source.fromJson(reader)
                    }
                    3 -> {
                        description = strAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    }
                    4 -> {
                        images = imageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                    }
                    5 -> {
                        imageId = strAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "image_id", reader)
                    }
                    6 -> {
                        duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    7 -> {
                        // The timestamp is optional, and a null value is kept as null.
                        broadcastsAt = dateAdapter.fromJson(reader)
                    }
                    8 -> {
                        broadcasters = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
                    }
                    9 -> {
                        advisories = advisoryListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advisories", "advisories", reader)
                    }
                    10 -> {
                        ageRating = advisoryAdapter.fromJson(reader)
                    }
                    11 -> {
                        tipText = source.fromJson(reader)
                    }
                    12 -> {
                        reactions = reactionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactions", "reaction", reader)
                    }
                    13 -> {
                        // serie and external are optional objects; a JSON null leaves them null.
                        serie = serieInfoAdapter.fromJson(reader)
                    }
                    14 -> {
                        external = externalComponentResponseAdapter.fromJson(reader)
                    }
                }
            } else {
                // Keys not in options are skipped together with their values, so extra keys do not
                // fail decoding.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared, so missingProperty
        // throws. For example, an object without "image_id" fails on imageId even if every other
        // key is present. Optional locals pass through as read.
        return SeriesEpisodeDetailResponse(
            id = id ?: throw Util.missingProperty("id", "mid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            label = label,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            broadcastsAt = broadcastsAt,
            broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
            advisories = advisories ?: throw Util.missingProperty("advisories", "advisories", reader),
            ageRating = ageRating,
            tipText = tipText,
            reactions = reactions ?: throw Util.missingProperty("reactions", "reaction", reader),
            serie = serie,
            external = external,
        )
    }

    /**
     * Writes all fifteen keys, including the nullable ones, in the same order as options. How a
     * null value is written is left to the delegate adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: SeriesEpisodeDetailResponse?) {
        if (value == null) {
            // A null top-level value is refused; callers wrap the adapter with nullSafe to allow
            // one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("broadcasts_at")
        dateAdapter.toJson(writer, value.broadcastsAt)
        writer.name("broadcasters")
        stringListAdapter.toJson(writer, value.broadcasters)
        writer.name("advisories")
        advisoryListAdapter.toJson(writer, value.advisories)
        writer.name("age_rating")
        advisoryAdapter.toJson(writer, value.ageRating)
        writer.name("tip_text")
        nullableStringAdapter.toJson(writer, value.tipText)
        writer.name("reaction")
        reactionResponseAdapter.toJson(writer, value.reactions)
        writer.name("serie")
        serieInfoAdapter.toJson(writer, value.serie)
        writer.name("external")
        externalComponentResponseAdapter.toJson(writer, value.external)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 49 is the exact length: 21 characters for "GeneratedJsonAdapter(", 27 for
        // the class name and 1 for the closing parenthesis.
        return buildString(capacity = 49) {
            append("GeneratedJsonAdapter(").append("SeriesEpisodeDetailResponse").append(')')
        }
    }
}
