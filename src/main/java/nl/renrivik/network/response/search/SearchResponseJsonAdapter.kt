/*
 * Converts SearchResponse to and from JSON with Moshi. fromJson matches each key against options,
 * stores the decoded value in a local and builds the response once the object closes, checking the
 * two required fields; toJson writes all seven keys in the same order as options.
 */
package nl.renrivik.network.response.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.SearchType
import nl.renrivik.network.response.ImageResponse

class SearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResponse>() {

    /**
     * Index order matters: selectName returns 0 for podcast_id through 6 for tip_text, matching
     * the when branches in fromJson.
     */
    @JvmField
    val options = JsonReader.Options.of(
        "podcast_id",
        "podcast_episode_id",
        "mid",
        "title",
        "images",
        "type",
        "tip_text",
    )

    /**
     * One nullable String adapter serves podcast_id, podcast_episode_id, mid and tip_text; the
     * podcastId label is only the name passed to the lookup.
     */
    @JvmField
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "podcastId")
    /**
     * Title is read through a separate adapter typed as non-null String, and a null result is
     * turned into unexpectedNull in fromJson.
     */
    @JvmField
    val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    @JvmField
    val imagesAdapter = moshi.adapter<ImageResponse>(ImageResponse::class.java, emptySet(), "images")
    @JvmField
    val typeAdapter = moshi.adapter<SearchType?>(SearchType::class.java, emptySet(), "type")

    /**
     * Only title and images are required: {"title": "A"} reaches the end of the object and then
     * throws missingProperty for images, while "images": null throws unexpectedNull straight away.
     * The other five fields stay null when absent or null.
     */
    override fun fromJson(reader: JsonReader): SearchResponse {
        var podcastId: String? = null
        var podcastEpisodeId: String? = null
        var mid: String? = null
        var title: String? = null
        var images: ImageResponse? = null
        var type: SearchType? = null
        var tipText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> podcastId = stringAdapter.fromJson(reader)
                1 -> podcastEpisodeId = stringAdapter.fromJson(reader)
                2 -> mid = stringAdapter.fromJson(reader)
                3 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> images = imagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                // Type is optional here; a null type later makes toSearchResult return null.
                5 -> type = typeAdapter.fromJson(reader)
                6 -> tipText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SearchResponse(
            podcastId = podcastId,
            podcastEpisodeId = podcastEpisodeId,
            mid = mid,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            type = type,
            tipText = tipText,
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        // A null value throws; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("podcast_id")
        stringAdapter.toJson(writer, value.podcastId)
        writer.name("podcast_episode_id")
        stringAdapter.toJson(writer, value.podcastEpisodeId)
        writer.name("mid")
        stringAdapter.toJson(writer, value.mid)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("tip_text")
        stringAdapter.toJson(writer, value.tipText)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
        }
}
