/*
 * Reads and writes ImageResponse as a JSON object of three required strings for Moshi. fromJson
 * collects small, large and full in any order and skips other keys. It constructs the response
 * only after endObject, so a missing or null field fails with a Util-built error instead of
 * yielding a half-filled object. toJson writes the fields back in a fixed order.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImageResponse>() {
  /**
   * The position in this list is the number selectName returns, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("small", "large", "full")

  /**
   * A single String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "small")

  /**
   * Capacity 35 is 21 for the prefix and opening parenthesis, plus 13 for ImageResponse, plus 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ImageResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ImageResponse {
    var small: String? = null
    var large: String? = null
    var full: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once; absent keys are only reported after the loop.
        0 -> small = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("small", "small",
            reader)
        1 -> large = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("large", "large",
            reader)
        2 -> full = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full", "full", reader)
      }
    }
    reader.endObject()
    return ImageResponse(
        small = small ?: throw Util.missingProperty("small", "small", reader),
        large = large ?: throw Util.missingProperty("large", "large", reader),
        full = full ?: throw Util.missingProperty("full", "full", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImageResponse?) {
    // Rejects a null value instead of writing a JSON null; callers that need that wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("small")
    stringAdapter.toJson(writer, value_.small)
    writer.name("large")
    stringAdapter.toJson(writer, value_.large)
    writer.name("full")
    stringAdapter.toJson(writer, value_.full)
    writer.endObject()
  }
}
