/*
 * Reads and writes PopularResponse JSON with Moshi, linking each JSON key to its Kotlin property.
 * fromJson walks the object key by key and matches names against options by index. Each value goes
 * to a per-type adapter that the constructor fetched once from the given Moshi. Unknown keys are
 * skipped. A required property fails on an explicit null while reading, and on absence once the
 * object has been read. Nullable properties simply stay null. toJson writes all thirteen keys in
 * the same order as options.
 */
package nl.renrivik.network.response.popular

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

class PopularResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopularResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: mid is 0, title is
     * 1, and so on to external at 12. Inserting or reordering a key means renumbering the when
     * branches to match.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "mid", "title", "label", "description", "images",
        "image_id", "duration", "broadcasts_at", "broadcasters", "advisories",
        "age_rating", "serie", "external"
    )
    /**
     * One String adapter serves every required text field: mid, title, description and image_id.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String lookup as stringAdapter but typed nullable. It is used only for label, which is
     * allowed to be null.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    @JvmField
    val imageResponseAdapter: JsonAdapter<ImageResponse> = moshi.adapter(ImageResponse::class.java, emptySet(), "images")

    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")

    /**
     * Date has no built-in Moshi adapter, so the Moshi passed in must supply one for this lookup
     * to work.
     */
    @JvmField
    val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastsAt")

    /**
     * Types.newParameterizedType builds List<String> at runtime, because a class literal cannot
     * carry the element type. advisoryListAdapter does the same for List<AgeRating>.
     */
    @JvmField
    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "broadcasters")

    @JvmField
    val advisoryListAdapter: JsonAdapter<List<AgeRating>> = moshi.adapter(Types.newParameterizedType(List::class.java, AgeRating::class.java), emptySet(), "advisories")

    @JvmField
    val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java, emptySet(), "ageRating")

    /**
     * Moshi supplies the SerieInfo adapter, so its own rules (type required, mid optional) apply
     * inside the serie value.
     */
    @JvmField
    val serieInfoAdapter: JsonAdapter<PopularResponse.SerieInfo?> = moshi.adapter(PopularResponse.SerieInfo::class.java, emptySet(), "serie")

    @JvmField
    val externalComponentAdapter: JsonAdapter<ExternalComponentResponse?> = moshi.adapter(ExternalComponentResponse::class.java, emptySet(), "external")

    /**
     * The locals start null so that an unseen key can be told apart from a seen one. Each required
     * value is checked twice: for an explicit null inside the loop, and for absence after the
     * loop. Example: {"mid":"x"} alone passes the loop, then missingProperty throws for title. A
     * key repeated in the input overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): PopularResponse {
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
        var serie: PopularResponse.SerieInfo? = null
        var external: ExternalComponentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown key and its whole value, nested objects included, are
                    // dropped, so extra server fields do not disturb parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull reports the Kotlin name id together with the JSON name mid
                    // and the reader's position.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "mid",
                            reader
                        )
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                }
                2 -> {
                    // An explicit null and a missing key both leave label null, so no check is
                    // needed.
                    label = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    }
                }
                4 -> {
                    images = imageResponseAdapter.fromJson(reader)
                    if (images == null) {
                        throw Util.unexpectedNull(
                            "images",
                            "images",
                            reader
                        )
                    }
                }
                5 -> {
                    imageId = stringAdapter.fromJson(reader)
                    if (imageId == null) {
                        throw Util.unexpectedNull(
                            "imageId",
                            "image_id",
                            reader
                        )
                    }
                }
                6 -> {
                    // duration is held boxed while reading so that a missing key can be detected.
                    // A JSON null is rejected just like the required strings.
                    duration = longAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull(
                            "duration",
                            "duration",
                            reader
                        )
                    }
                }
                7 -> {
                    // broadcastsAt, age_rating, serie and external are nullable, so a JSON null is
                    // stored as is and no check follows.
                    broadcastsAt = dateAdapter.fromJson(reader)
                }
                8 -> {
                    broadcasters = stringListAdapter.fromJson(reader)
                    if (broadcasters == null) {
                        throw Util.unexpectedNull(
                            "broadcasters",
                            "broadcasters",
                            reader
                        )
                    }
                }
                9 -> {
                    // An empty array is accepted. Only a null or a missing advisories key fails.
                    advisories = advisoryListAdapter.fromJson(reader)
                    if (advisories == null) {
                        throw Util.unexpectedNull(
                            "advisories",
                            "advisories",
                            reader
                        )
                    }
                }
                10 -> {
                    ageRating = ageRatingAdapter.fromJson(reader)
                }
                11 -> {
                    serie = serieInfoAdapter.fromJson(reader)
                }
                12 -> {
                    external = externalComponentAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Absence can only be known once every key has been read. The required properties are
        // therefore checked here, in argument order: if several are missing, the error names the
        // first one, starting with id.
        return PopularResponse(
            id = id ?: throw Util.missingProperty(
                "id",
                "mid",
                reader
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            ),
            label = label,
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            images = images ?: throw Util.missingProperty(
                "images",
                "images",
                reader
            ),
            imageId = imageId ?: throw Util.missingProperty(
                "imageId",
                "image_id",
                reader
            ),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            broadcastsAt = broadcastsAt,
            broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
            advisories = advisories ?: throw Util.missingProperty("advisories", "advisories", reader),
            ageRating = ageRating,
            serie = serie,
            external = external
        )
    }

    /**
     * A null value is refused outright, so callers writing an optional PopularResponse must wrap
     * this adapter with nullSafe(). Keys use their JSON names, so fromJson can read the output
     * back.
     */
    override fun toJson(writer: JsonWriter, value_: PopularResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("label")
        // A null label is written as a JSON null. Whether the key then appears depends on the
        // writer's serializeNulls setting. The same holds for the other nullable fields below.
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("images")
        imageResponseAdapter.toJson(writer, value_.images)
        writer.name("image_id")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("broadcasts_at")
        dateAdapter.toJson(writer, value_.broadcastsAt)
        writer.name("broadcasters")
        stringListAdapter.toJson(writer, value_.broadcasters)
        writer.name("advisories")
        advisoryListAdapter.toJson(writer, value_.advisories)
        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("serie")
        serieInfoAdapter.toJson(writer, value_.serie)
        writer.name("external")
        externalComponentAdapter.toJson(writer, value_.external)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the 21 + 15 + 1 characters appended.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("PopularResponse")
        append(')')
    }
}
