/*
 * Reads and writes SeriesEpisodeResponse as a JSON object with Moshi, using one sub-adapter per
 * property type fetched from the Moshi instance at construction. fromJson walks the object's keys
 * and matches each one against the options table by position, keeping each value in a local. Only
 * after the object is closed does it build the response, rejecting a null or absent value for any
 * non-nullable property. toJson writes the same thirteen keys in the same order.
 */
package nl.renrivik.network.response.series

import com.squareup.moshi.Types
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.AgeRating
import java.util.Date

class SeriesEpisodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeriesEpisodeResponse>() {
    /**
     * The position of each name here is what selectName returns: mid is 0 and external is 12.
     * Adding or reordering a key means renumbering the when branches in fromJson to match.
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
            "broadcasts_at",
            "broadcasters",
            "advisories",
            "age_rating",
            "tip_text",
            "external",
        )

    /**
     * One adapter serves all five non-nullable string properties. The last argument only labels a
     * failed adapter lookup in its error message.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val imageResponseAdapter: JsonAdapter<ImageResponse> =
        moshi.adapter(
            ImageResponse::class.java,
            emptySet(),
            "images",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "duration",
        )

    /**
     * Typed as nullable because broadcasts_at may be null or absent. Which date text is accepted
     * depends on the Date adapter registered with the Moshi instance.
     */
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "broadcastsAt",
        )

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "broadcasters",
        )

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for the
     * element type, not for a raw List.
     */
    private val advisoryListAdapter: JsonAdapter<List<AgeRating>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AgeRating::class.java,
            ),
            emptySet(),
            "advisories",
        )

    private val ageRatingAdapter: JsonAdapter<AgeRating?> =
        moshi.adapter(
            AgeRating::class.java,
            emptySet(),
            "ageRating",
        )

    /**
     * Same lookup as stringAdapter but kept separate with a nullable type, so a JSON null for
     * tip_text is stored rather than rejected.
     */
    private val tipTextAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tipText",
        )

    private val externalAdapter: JsonAdapter<ExternalComponentResponse?> =
        moshi.adapter(
            ExternalComponentResponse::class.java,
            emptySet(),
            "external",
        )

    /**
     * Example: with all nine required keys present plus "tip_text":null and "extra":1, the result
     * has tipText null and extra is ignored. A "title":null throws inside the loop, while an
     * absent title throws after it. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SeriesEpisodeResponse {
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
        var external: ExternalComponentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name when it matches an option and returns its index. On no
            // match it returns -1 and leaves the name unread, which is why the -1 branch skips
            // both the name and the value.
            when (reader.selectName(options)) {
                // A required string fails here on an explicit JSON null, and the error names both
                // the Kotlin property and the JSON key, such as id and mid.
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "mid",
                            reader
                        )

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                2 ->
                    label =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("label", "label", reader)

                3 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)

                4 ->
                    images =
                        imageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "images",
                            "images",
                            reader
                        )

                5 ->
                    imageId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageId", "image_id", reader)

                6 ->
                    duration =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)

                // Nullable properties take whatever the adapter returns, so a JSON null leaves the
                // local null, the same as an absent key.
                7 ->
                    broadcastsAt = dateAdapter.fromJson(reader)

                8 ->
                    broadcasters =
                        stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "broadcasters",
                            "broadcasters",
                            reader
                        )

                9 ->
                    advisories =
                        advisoryListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "advisories",
                            "advisories",
                            reader
                        )

                10 ->
                    ageRating = ageRatingAdapter.fromJson(reader)

                11 ->
                    tipText = tipTextAdapter.fromJson(reader)

                12 ->
                    external = externalAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, because explicit nulls for
        // required keys were already rejected in the loop; missingProperty reports that case. The
        // four optional properties pass through as read.
        return SeriesEpisodeResponse(
            id = id ?: throw Util.missingProperty("id", "mid", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            broadcastsAt = broadcastsAt,
            broadcasters = broadcasters ?: throw Util.missingProperty(
                "broadcasters",
                "broadcasters",
                reader
            ),
            advisories = advisories ?: throw Util.missingProperty(
                "advisories",
                "advisories",
                reader
            ),
            ageRating = ageRating,
            tipText = tipText,
            external = external
        )
    }

    /**
     * Each key is written through the same adapter used to read it and in the options order, so
     * the output uses the same key names fromJson expects.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SeriesEpisodeResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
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
        writer.name("tip_text")
        tipTextAdapter.toJson(writer, value_.tipText)
        writer.name("external")
        externalAdapter.toJson(writer, value_.external)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 21 for SeriesEpisodeResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("SeriesEpisodeResponse").append(')')
        }
}
