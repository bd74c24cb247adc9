package nl.renrivik.network.response.series

import i4.c_2
import app.model.ProgramType
import nl.renrivik.network.response.ImageResponse
import q4.e0_2
import q4.p0_2
import q4.t_2
import q4.w_2
import q4.y_2
import s4.f_2

/**
 * Reads a series object by JSON key, using the options table below to match keys by index rather
 * than by string compare.
 */
class SeriesResponseJsonAdapter(moshi: p0_2) : t_2<SeriesResponse>() {
    /**
     * The index of each name here is the case number used in fromJson, so reordering this list
     * means renumbering every case there.
     */
    private val options: w_2 = w_2.a("mid", "images", "broadcasters", "title", "description", "index_character", "most_recent_episode_mid", "tip_text", "type")

    private val stringAdapter: t_2<String> = moshi.c(String::class.java, emptySet(), "id")

    private val imageResponseAdapter: t_2<ImageResponse> = moshi.c(ImageResponse::class.java, emptySet(), "images")

    private val stringListAdapter: t_2<List<String>> = moshi.c(c_2.J1(List::class.java, String::class.java), emptySet(), "broadcasters")

    /**
     * A separate adapter for tipText because it is the one string field that may be null; the
     * shared stringAdapter is only used where null is rejected.
     */
    private val tipTextAdapter: t_2<String> = moshi.c(String::class.java, emptySet(), "tipText")

    private val typeAdapter: t_2<ProgramType> = moshi.c(ProgramType::class.java, emptySet(), "type")

    override fun fromJson(reader: y_2): SeriesResponse {
        var id: String? = null
        var images: ImageResponse? = null
        var broadcasters: List<String>? = null
        var title: String? = null
        var description: String? = null
        var indexCharacter: String? = null
        var mostRecentEpisodeId: String? = null
        var tipText: String? = null
        var type: ProgramType? = null

        reader.c()
        while (reader.m()) {
            when (reader.i0(options)) {
                -1 -> {
                    // Unknown key: skip both the name and its value so the loop stays aligned on
                    // the next name.
                    reader.k0()
                    reader.l0()
                }
                0 -> {
                    // An explicit JSON null is an error here, not treated as absent; the first
                    // argument is the Kotlin property name and the second the JSON key, for the
                    // error message.
                    id = stringAdapter.fromJson(reader) ?: throw f_2.o("id", "mid", reader)
                }
                1 -> {
                    images = imageResponseAdapter.fromJson(reader) ?: throw f_2.o("images", "images", reader)
                }
                2 -> {
                    broadcasters = stringListAdapter.fromJson(reader) ?: throw f_2.o("broadcasters", "broadcasters", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw f_2.o("title", "title", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw f_2.o("description", "description", reader)
                }
                5 -> {
                    indexCharacter = stringAdapter.fromJson(reader) ?: throw f_2.o("indexCharacter", "index_character", reader)
                }
                6 -> {
                    mostRecentEpisodeId = stringAdapter.fromJson(reader) ?: throw f_2.o("mostRecentEpisodeId", "most_recent_episode_mid", reader)
                }
                7 -> {
                    // No null check: tip_text may be null or missing, and a later duplicate key
                    // overwrites an earlier one as for every field.
                    tipText = tipTextAdapter.fromJson(reader)
                }
                8 -> {
                    type = typeAdapter.fromJson(reader) ?: throw f_2.o("type", "type", reader)
                }
            }
        }
        reader.l()

        // Every field except tipText must have appeared; a missing key throws naming both the
        // property and the JSON key.
        return SeriesResponse(
            id = id ?: throw f_2.i("id", "mid", reader),
            images = images ?: throw f_2.i("images", "images", reader),
            broadcasters = broadcasters ?: throw f_2.i("broadcasters", "broadcasters", reader),
            title = title ?: throw f_2.i("title", "title", reader),
            description = description ?: throw f_2.i("description", "description", reader),
            indexCharacter = indexCharacter ?: throw f_2.i("indexCharacter", "index_character", reader),
            mostRecentEpisodeId = mostRecentEpisodeId ?: throw f_2.i("mostRecentEpisodeId", "most_recent_episode_mid", reader),
            tipText = tipText,
            type = type ?: throw f_2.i("type", "type", reader),
        )
    }

    override fun toJson(writer: e0_2, value_: SeriesResponse?) {
        // Nulls are rejected here; callers needing them wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        // Writes the same JSON keys that fromJson reads, so output round-trips through this
        // adapter.
        writer.q("mid")
        stringAdapter.toJson(writer, value_.id)
        writer.q("images")
        imageResponseAdapter.toJson(writer, value_.images)
        writer.q("broadcasters")
        stringListAdapter.toJson(writer, value_.broadcasters)
        writer.q("title")
        stringAdapter.toJson(writer, value_.title)
        writer.q("description")
        stringAdapter.toJson(writer, value_.description)
        writer.q("index_character")
        stringAdapter.toJson(writer, value_.indexCharacter)
        writer.q("most_recent_episode_mid")
        stringAdapter.toJson(writer, value_.mostRecentEpisodeId)
        writer.q("tip_text")
        tipTextAdapter.toJson(writer, value_.tipText)
        writer.q("type")
        typeAdapter.toJson(writer, value_.type)
        writer.m()
    }

    /**
     * Capacity 36 is the exact length of the resulting text: 21 for the prefix, 14 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("SeriesResponse").append(')')
    }
}
