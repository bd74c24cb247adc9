/*
 * Reads and writes PodcastEpisodeResponse JSON field by field. The child adapters are obtained
 * once from Moshi in the constructor. One String adapter is shared by the four required text
 * fields, and a separate nullable one serves episode and season. fromJson collects each value into
 * a local nullable variable and builds the object only after the closing brace, so keys may come
 * in any order. toJson writes all nine keys in one fixed order.
 */
package nl.renrivik.network.response.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import nl.renrivik.network.response.reaction.ReactionResponse
import java.util.Date

class PodcastEpisodeResponseJsonAdapter(
  moshi: Moshi
): JsonAdapter<PodcastEpisodeResponse>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so any reordering of this
   * list must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "duration", "episode", "file", "published_at", "season", "reaction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "duration")

  /**
   * Same String type as stringAdapter, but typed nullable, so a JSON null yields null instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "episode")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "publishedAt")

  private val reactionResponseAdapter: JsonAdapter<ReactionResponse> =
      moshi.adapter(ReactionResponse::class.java, emptySet(), "reactions")

  /**
   * A key that appears twice keeps its last value. For episode and season, a later null erases an
   * earlier string.
   */
  override fun fromJson(reader: JsonReader): PodcastEpisodeResponse {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var duration: Long? = null
    var episode: String? = null
    var file: String? = null
    var publishedAt: Date? = null
    var season: String? = null
    var reactions: ReactionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field throws as soon as its value is an explicit null, and the error names
        // both the Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        3 -> duration = longAdapter.fromJson(reader) ?: throw unexpectedNull("duration", "duration",
            reader)
        4 -> episode = nullableStringAdapter.fromJson(reader)
        // The error for this field names the property as file_ while the JSON key is file.
        5 -> file = stringAdapter.fromJson(reader) ?: throw unexpectedNull("file_", "file", reader)
        6 -> publishedAt = dateAdapter.fromJson(reader) ?: throw unexpectedNull("publishedAt",
            "published_at", reader)
        7 -> season = nullableStringAdapter.fromJson(reader)
        8 -> reactions = reactionResponseAdapter.fromJson(reader) ?: throw unexpectedNull("reactions",
            "reaction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that was never seen throws missingProperty here. Episode and season simply
    // stay null when absent.
    return PodcastEpisodeResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        duration = duration ?: throw missingProperty("duration", "duration", reader),
        episode = episode,
        file = file ?: throw missingProperty("file_", "file", reader),
        publishedAt = publishedAt ?: throw missingProperty("publishedAt", "published_at", reader),
        season = season,
        reactions = reactions ?: throw missingProperty("reactions", "reaction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PodcastEpisodeResponse?) {
    // A null input throws, so callers that must write null need the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("episode")
    // A null episode or season goes through the nullable adapter. Whether its key then appears in
    // the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.episode)
    writer.name("file")
    stringAdapter.toJson(writer, value.file)
    writer.name("published_at")
    dateAdapter.toJson(writer, value.publishedAt)
    writer.name("season")
    nullableStringAdapter.toJson(writer, value.season)
    writer.name("reaction")
    reactionResponseAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PodcastEpisodeResponse").append(')') }
}
