/*
 * Converts between JSON objects and LiveBroadcastResponse values with Moshi, mapping wire keys
 * such as "mid", "image_id" and "reaction" onto the properties id, imageId and reactions.
 * Per-field adapters are fetched from the Moshi instance once, in the constructor, and both
 * fromJson and toJson reuse them. Reading collects each field into a local nullable and builds the
 * response only after the object ends, so an absent required key fails at that point. Writing
 * emits all thirteen keys in the order the reader lists them, so the output reads back through
 * fromJson.
 */
package nl.renrivik.network.response.live

import app.model.AgeRating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse
import java.util.Date

/**
 * See [LiveBroadcastResponse]
 */
@Suppress("unused")
class LiveBroadcastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveBroadcastResponse>() {
  /**
   * Order matters: selectName returns the position of the matched key in this list, and fromJson's
   * when branches 0 to 12 rely on it. Inserting or reordering a key without renumbering those
   * branches would store values in the wrong fields.
   */
  private val nameOptions = JsonReader.Options.of(
      "mid", "title", "label", "description", "images", "image_id", "duration", 
      "broadcasts_at", "broadcasters", "advisories", "age_rating", "serie", "reaction")

  /**
   * One adapter serves id, title, description and imageId, which are read and written through it;
   * only label has a String adapter of its own.
   */
  private val midAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val labelAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")

  private val imagesAdapter = moshi.adapter<ImageResponse>(ImageResponse::class.java, emptySet(), "images")

  private val durationAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "duration")

  private val broadcastsAtAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "broadcastsAt")

  private val broadcastersAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "broadcasters")

  private val advisoriesAdapter = moshi.adapter<List<AgeRating>>(Types.newParameterizedType(List::class.java,
      AgeRating::class.java), emptySet(), "advisories")

  private val ageRatingAdapter = moshi.adapter<AgeRating>(AgeRating::class.java, emptySet(), "ageRating")

  private val serieAdapter = moshi.adapter<LiveBroadcastResponse.SerieInfo>(LiveBroadcastResponse.SerieInfo::class.java, emptySet(),
      "serie")

  private val reactionsAdapter = moshi.adapter<ReactionResponse>(ReactionResponse::class.java, emptySet(), "reactions")

  /**
   * Required fields fail in two ways: an explicit JSON null throws unexpectedNull as soon as it is
   * read, while a missing key throws missingProperty after endObject. label, broadcastsAt,
   * ageRating and serie have no such check, so null or absent both yield null. A repeated key
   * overwrites the earlier value, so the last one wins: {"mid":"a","mid":"b",...} gives id "b".
   */
  override fun fromJson(reader: JsonReader): LiveBroadcastResponse {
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
    var serie: LiveBroadcastResponse.SerieInfo? = null
    var reactions: ReactionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into nameOptions, or -1 for a key not listed there.
      when (reader.selectName(nameOptions)) {
        0 -> id = midAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid", reader)
        1 -> title = midAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> label = labelAdapter.fromJson(reader)
        3 -> description = midAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        5 -> imageId = midAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
            "image_id", reader)
        6 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        7 -> broadcastsAt = broadcastsAtAdapter.fromJson(reader)
        8 -> broadcasters = broadcastersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "broadcasters", "broadcasters", reader)
        9 -> advisories = advisoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "advisories", "advisories", reader)
        10 -> ageRating = ageRatingAdapter.fromJson(reader)
        11 -> serie = serieAdapter.fromJson(reader)
        12 -> reactions = reactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "reactions", "reaction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed. Without skipValue, the next selectName call would land on the
          // unknown key's value instead of on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check passes the property name and its JSON key, so an error for reactions reports the
    // key "reaction".
    return LiveBroadcastResponse(
        id = id ?: throw Util.missingProperty("id", "mid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        label = label,
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        broadcastsAt = broadcastsAt,
        broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters",
            reader),
        advisories = advisories ?: throw Util.missingProperty("advisories", "advisories", reader),
        ageRating = ageRating,
        serie = serie,
        reactions = reactions ?: throw Util.missingProperty("reactions", "reaction", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers that need nulls wrap this adapter
   * with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: LiveBroadcastResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mid")
    midAdapter.toJson(writer, value.id)
    writer.name("title")
    midAdapter.toJson(writer, value.title)
    writer.name("label")
    labelAdapter.toJson(writer, value.label)
    writer.name("description")
    midAdapter.toJson(writer, value.description)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("image_id")
    midAdapter.toJson(writer, value.imageId)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("broadcasts_at")
    broadcastsAtAdapter.toJson(writer, value.broadcastsAt)
    writer.name("broadcasters")
    broadcastersAdapter.toJson(writer, value.broadcasters)
    writer.name("advisories")
    advisoriesAdapter.toJson(writer, value.advisories)
    writer.name("age_rating")
    ageRatingAdapter.toJson(writer, value.ageRating)
    writer.name("serie")
    serieAdapter.toJson(writer, value.serie)
    writer.name("reaction")
    reactionsAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length of the appended label, so the builder never has to grow.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(LiveBroadcastResponse)") }
}
