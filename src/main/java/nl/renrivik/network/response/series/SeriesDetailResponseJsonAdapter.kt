/*
 * Reads and writes SeriesDetailResponse as a JSON object with snake_case keys such as mid and
 * most_recent_episode_mid. The init block fetches one Moshi adapter per distinct property type,
 * and fromJson and toJson send each property through them. Decoding accepts keys in any order and
 * collects values into nullable locals. It builds the response only after the object closes,
 * failing on any required key that was absent or null.
 */
package nl.renrivik.network.response.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import nl.renrivik.network.response.ImageResponse
import app.model.ProgramType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SeriesDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesDetailResponse>() {
  
  /**
   * The position in this list is the index selectName returns, so the when branches 0 to 8 in
   * fromJson depend on this exact order. For example, "tip_text" at index 7 reaches the tipText
   * branch. Reordering one without the other would assign values to the wrong properties.
   */
  @JvmField
  val options: JsonReader.Options =
      JsonReader.Options.of(*arrayOf("mid", "images", "broadcasters", "title", "description", "index_character", "most_recent_episode_mid", "tip_text", "type"))
  @JvmField
  val stringAdapter: JsonAdapter<String>
  @JvmField
  val imagesAdapter: JsonAdapter<ImageResponse>
  @JvmField
  val broadcastersAdapter: JsonAdapter<List<String>>
  @JvmField
  val tipTextAdapter: JsonAdapter<String?>
  @JvmField
  val typeAdapter: JsonAdapter<ProgramType>

  init   {
    
    val emptySetQualifier: Set<Annotation> = emptySet()
    // This single String adapter serves id, title, description, indexCharacter and
    // mostRecentEpisodeId. The trailing name argument labels the property in Moshi's messages.
    this.stringAdapter = moshi.adapter<String>(String::class.java, emptySetQualifier, "id")
    this.imagesAdapter = moshi.adapter<ImageResponse>(ImageResponse::class.java, emptySetQualifier, "images")
    // Types.newParameterizedType builds the List<String> type, so Moshi supplies a collection
    // adapter that decodes each element as a String.
    this.broadcastersAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySetQualifier, "broadcasters")
    // Uses the same String class as stringAdapter but is kept as a separate String? field.
    // tip_text is the only property whose null value fromJson accepts.
    this.tipTextAdapter = moshi.adapter<String?>(String::class.java, emptySetQualifier, "tipText")
    this.typeAdapter = moshi.adapter<ProgramType>(ProgramType::class.java, emptySetQualifier, "type")
  }


  /**
   * 42 is only the builder's initial capacity. The result is
   * "GeneratedJsonAdapter(SeriesDetailResponse)".
   */
  public override fun toString(): String = buildString(42) { this.append("GeneratedJsonAdapter(").append("SeriesDetailResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SeriesDetailResponse {
    // Every local starts null so the end of the method can tell a key that never appeared from one
    // that did. A repeated key simply overwrites the earlier value.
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
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here at once. The error names both the
        // Kotlin property and the JSON key, rather than waiting for the missing-property check.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mid", reader)
        1 -> images = this.imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
        2 -> broadcasters = this.broadcastersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
        3 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        4 -> description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        5 -> indexCharacter = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexCharacter", "index_character", reader)
        6 -> mostRecentEpisodeId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostRecentEpisodeId", "most_recent_episode_mid", reader)
        // There is no null check here. Whether tip_text is null or absent, tipText stays null.
        7 -> tipText = this.tipTextAdapter.fromJson(reader)
        8 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        else -> Unit
      }
    }
    // The closing brace is consumed before construction, leaving the reader just past this object
    // for the caller.
    reader.endObject()
    // Any required local that is still null means its key never appeared. For example, a payload
    // without "type" throws missingProperty naming type and type.
    return SeriesDetailResponse(
        id = id ?: throw Util.missingProperty("id", "mid", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        broadcasters = broadcasters ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        indexCharacter = indexCharacter ?: throw Util.missingProperty("indexCharacter", "index_character", reader),
        mostRecentEpisodeId = mostRecentEpisodeId ?: throw Util.missingProperty("mostRecentEpisodeId", "most_recent_episode_mid", reader),
        tipText = tipText,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SeriesDetailResponse?) {
    // Null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all nine keys in the same order as options. The tip_text name is written even when
    // tipText is null, and what follows it is left to tipTextAdapter and the writer's settings.
    writer.beginObject()
    writer.name("mid")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("images")
    this.imagesAdapter.toJson(writer, value_.images)
    writer.name("broadcasters")
    this.broadcastersAdapter.toJson(writer, value_.broadcasters)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.stringAdapter.toJson(writer, value_.description)
    writer.name("index_character")
    this.stringAdapter.toJson(writer, value_.indexCharacter)
    writer.name("most_recent_episode_mid")
    this.stringAdapter.toJson(writer, value_.mostRecentEpisodeId)
    writer.name("tip_text")
    this.tipTextAdapter.toJson(writer, value_.tipText)
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
