/*
 * Converts between JSON objects and SeriesResponse using Moshi. fromJson reads each known key into
 * a nullable local, skips unknown keys, and then builds SeriesResponse. A required field that is
 * absent, or that is an explicit JSON null, throws; only tip_text may be null or missing. toJson
 * writes all nine keys in a fixed order. Each value goes through one of the member adapters that
 * Moshi supplies when the adapter is constructed.
 */
package nl.renrivik.network.response.series

import com.squareup.moshi.Types
import app.model.ProgramType
import nl.renrivik.network.response.ImageResponse
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class SeriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesResponse>() {
    /**
     * selectName returns the position of a name in this list, so the when branches below depend on
     * this order: 0 is "mid" and 8 is "type". If you reorder, add or remove a name here, you must
     * renumber those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "images", "broadcasters", "title", "description", "index_character", "most_recent_episode_mid", "tip_text", "type")

    /**
     * This one adapter serves mid, title, description, index_character and
     * most_recent_episode_mid, because all five are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val imageResponseAdapter: JsonAdapter<ImageResponse> = moshi.adapter(ImageResponse::class.java, emptySet(), "images")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "broadcasters")

    /**
     * This is a separate String adapter because tip_text is the only field whose JSON null is kept
     * as null instead of throwing.
     */
    private val tipTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipText")

    private val typeAdapter: JsonAdapter<ProgramType> = moshi.adapter(ProgramType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SeriesResponse {
        var id: String? = null
        var images: ImageResponse? = null
        var broadcasters: List<String>? = null
        var title: String? = null
        var description: String? = null
        var indexCharacter: String? = null
        var mostRecentEpisodeId: String? = null
        var tipText: String? = null
        var type: ProgramType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 case covers every name that is not in options, so unknown keys are ignored
            // rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the next hasNext/selectName
                    // would land on the value instead of a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "mid": null fails here with unexpectedNull. That is separate
                    // from a missing key, which fails only after the loop. If a key repeats, the
                    // last value read wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid", reader)
                }
                1 -> {
                    images = imageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                }
                2 -> {
                    broadcasters = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                5 -> {
                    indexCharacter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexCharacter", "index_character", reader)
                }
                6 -> {
                    mostRecentEpisodeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostRecentEpisodeId", "most_recent_episode_mid", reader)
                }
                7 -> {
                    // There is no null check here, so a later "tip_text": null overwrites any
                    // earlier value.
                    tipText = tipTextAdapter.fromJson(reader)
                }
                8 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()

        // Any required local still null here means its key never appeared. missingProperty reports
        // the Kotlin name together with the JSON key, for example "id" with "mid".
        return SeriesResponse(
            id = id ?: throw Util.missingProperty("id", "mid", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            indexCharacter = indexCharacter ?: throw Util.missingProperty("indexCharacter", "index_character", reader),
            mostRecentEpisodeId = mostRecentEpisodeId ?: throw Util.missingProperty("mostRecentEpisodeId", "most_recent_episode_mid", reader),
            tipText = tipText,
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeriesResponse?) {
        // A null value is rejected because this adapter cannot write JSON null itself; callers
        // need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        imageResponseAdapter.toJson(writer, value_.images)
        writer.name("broadcasters")
        stringListAdapter.toJson(writer, value_.broadcasters)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("index_character")
        stringAdapter.toJson(writer, value_.indexCharacter)
        writer.name("most_recent_episode_mid")
        stringAdapter.toJson(writer, value_.mostRecentEpisodeId)
        writer.name("tip_text")
        // tipText may be null; what is written for it is up to tipTextAdapter and the writer.
        tipTextAdapter.toJson(writer, value_.tipText)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 for "GeneratedJsonAdapter(", 14 for
     * "SeriesResponse" and 1 for ")" makes 36.
     */
    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("SeriesResponse").append(')')
    }
}
