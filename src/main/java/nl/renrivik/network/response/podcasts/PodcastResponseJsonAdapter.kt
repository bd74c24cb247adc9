/*
 * Converts podcast JSON objects to PodcastResponse values and back with Moshi. fromJson walks the
 * object's keys once and matches each against jsonNames by position. It stores each value in a
 * local variable, then checks the required ones and builds the response. toJson writes the same
 * seven keys in the same order. All helper adapters come from the Moshi instance passed to the
 * constructor: two for strings and one that delegates images to ImageResponse's adapter.
 */
package nl.renrivik.network.response.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import nl.renrivik.network.response.ImageResponse

@Suppress("unused", "DEPRECATION")
class PodcastResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PodcastResponse>() {
    /**
     * Reads one JSON object. If id, title, description or images is present with a JSON null,
     * unexpectedNull fails at once; if one of them is absent, missingProperty fails only after the
     * object closes. A repeated key overwrites the earlier value, because each branch just
     * reassigns its local. The reader must be positioned at an object, so a bare JSON null makes
     * beginObject throw; nullable use needs nullSafe().
     */
    public override fun fromJson(reader: JsonReader): PodcastResponse? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null
        var broadcaster: String? = null
        var mostRecentEpisodeId: String? = null
        var images: ImageResponse? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in jsonNames, so these branch
            // numbers must follow that list's order; for example "most_recent_episode_id" is index
            // 5 and lands in mostRecentEpisodeId. Any other key gives -1.
            when (reader.selectName(jsonNames)) {
                0 ->
                    id = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                1 ->
                    title = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                2 ->
                    description = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                // subtitle, broadcaster and mostRecentEpisodeId accept a JSON null and stay null
                // when their key is absent.
                3 ->
                    subtitle = nullableStringAdapter.fromJson(reader)
                4 ->
                    broadcaster = nullableStringAdapter.fromJson(reader)
                5 ->
                    mostRecentEpisodeId = nullableStringAdapter.fromJson(reader)
                6 ->
                    images = imageResponseAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "images",
                            "images",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to leave the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object is consumed, so the error
        // names the first missing one in the order id, title, description, images.
        return PodcastResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            description = description
                ?: throw missingProperty("description", "description", reader),
            subtitle = subtitle,
            broadcaster = broadcaster,
            mostRecentEpisodeId = mostRecentEpisodeId,
            images = images
                ?: throw missingProperty("images", "images", reader)
        )
    }

    /**
     * Writes all seven keys in jsonNames order, using the same key spellings fromJson matches, so
     * the output can be read back by fromJson.
     */
    public override fun toJson(writer: JsonWriter, value_: PodcastResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nonNullStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nonNullStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nonNullStringAdapter.toJson(writer, value_.description)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("broadcaster")
        nullableStringAdapter.toJson(writer, value_.broadcaster)
        writer.name("most_recent_episode_id")
        nullableStringAdapter.toJson(writer, value_.mostRecentEpisodeId)
        writer.name("images")
        imageResponseAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "PodcastResponse" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(")
        append("PodcastResponse")
        append(')')
    }

    /**
     * A key's position in this list is the index selectName returns in fromJson.
     */
    private val jsonNames: Options = Options.of(
        "id",
        "title",
        "description",
        "subtitle",
        "broadcaster",
        "most_recent_episode_id",
        "images"
    )
    /**
     * Shared by every non-null string field, which enforce non-null themselves through the Elvis
     * checks in fromJson. The trailing name identifies the property in Moshi's lookup error
     * messages.
     */
    private val nonNullStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * Same String lookup as above; the separate field only records that these results may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "subtitle"
        )
    private val imageResponseAdapter: JsonAdapter<ImageResponse> =
        moshi.adapter(
            ImageResponse::class.java,
            emptySet(),
            "images"
        )
}
