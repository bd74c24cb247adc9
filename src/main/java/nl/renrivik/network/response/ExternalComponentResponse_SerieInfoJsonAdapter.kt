/*
 * Converts between JSON objects keyed mid, title and type and ExternalComponentResponse.SerieInfo
 * values for Moshi. fromJson reads the keys in any order into nullable locals and skips unknown
 * keys. It builds the value only after endObject. toJson writes the three fields back in a fixed
 * order. Two adapters taken from the Moshi instance do the per-field work: one String adapter
 * shared by mid and title, and one for ProgramType.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.ProgramType

public class ExternalComponentResponse_SerieInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExternalComponentResponse.SerieInfo>() {
  /**
   * Each name's position in this list is the number selectName returns in fromJson, so reordering
   * the list means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mid", "title", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mid")

  private val typeAdapter: JsonAdapter<ProgramType> = moshi.adapter(ProgramType::class.java,
      emptySet(), "type")

  /**
   * Capacity 57 is the exact label length: 21 for the prefix with its parenthesis, 35 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ExternalComponentResponse.SerieInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): ExternalComponentResponse.SerieInfo {
    var mid: String? = null
    var title: String? = null
    var type: ProgramType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name and value together so the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here, while a key that never appears is caught after the
        // loop; a repeated key keeps its last value.
        0 -> mid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    return ExternalComponentResponse.SerieInfo(
        mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExternalComponentResponse.SerieInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mid")
    stringAdapter.toJson(writer, value_.mid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
