/*
 * Maps the two-key serie object, "mid" and "type", to and from SerieInfo, keeping mid optional and
 * type required.
 */
package nl.renrivik.network.response.live

import app.model.ProgramType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * See [LiveBroadcastResponse.SerieInfo]
 */
@Suppress("unused")
class LiveBroadcastResponse_SerieInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveBroadcastResponse.SerieInfo>() {
  /**
   * Index 0 is "mid" and index 1 is "type"; fromJson's when branches depend on this order.
   */
  private val nameOptions = JsonReader.Options.of("mid", "type")

  private val midAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mid")

  private val typeAdapter = moshi.adapter<ProgramType>(ProgramType::class.java, emptySet(), "type")

  /**
   * type fails on an explicit null as soon as it is read, and on an absent key only after
   * endObject; mid takes either case as null. Unknown keys, such as an extra "title", are skipped.
   */
  override fun fromJson(reader: JsonReader): LiveBroadcastResponse.SerieInfo {
    var mid: String? = null
    var type: ProgramType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> mid = midAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveBroadcastResponse.SerieInfo(
        mid = mid,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null. Both keys are always passed to the
   * writer, mid included when it is null.
   */
  override fun toJson(writer: JsonWriter, value: LiveBroadcastResponse.SerieInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mid")
    midAdapter.toJson(writer, value.mid)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 53 is the label's exact length, so the builder does not grow.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(LiveBroadcastResponse.SerieInfo)") }
}
