/*
 * Maps the links object of a paged response, with optional next and first strings, to
 * PaginatedResponse.Links. Unlike the other adapters here, neither fromJson nor the constructor
 * call checks for null. As a result, an absent key and an explicit null both give a null property.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaginatedResponse_LinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaginatedResponse.Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "first")

  /**
   * Typed String? because both fields are nullable; one instance serves next and first.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  /**
   * Capacity 45 is 21 plus 23 for PaginatedResponse.Links plus 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PaginatedResponse.Links").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaginatedResponse.Links {
    var next: String? = null
    var first: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Assigned without a null check; a repeated key overwrites the earlier value, null
        // included.
        0 -> next = stringAdapter.fromJson(reader)
        1 -> first = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PaginatedResponse.Links(
        next = next,
        first = first
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaginatedResponse.Links?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.next)
    writer.name("first")
    stringAdapter.toJson(writer, value_.first)
    writer.endObject()
  }
}
