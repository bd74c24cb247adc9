/*
 * Converts between JSON and EpisodeListResponse for one element type T. The constructor takes the
 * Moshi instance and the single type argument, and builds a List<T> adapter once. fromJson and
 * toJson handle only the surrounding object and pass the "episodes" array to that list adapter.
 */
package nl.renrivik.network.response.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Type

class EpisodeListResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
): JsonAdapter<EpisodeListResponse<T>>() {
  init {
    // Exactly one type argument is accepted, matching the single parameter T. Any other count
    // throws IllegalArgumentException before types[0] is read.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("episodes")

  private val itemsAdapter: JsonAdapter<List<T>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "items")

  override fun fromJson(reader: JsonReader): EpisodeListResponse<T> {
    reader.beginObject()
    var items: List<T>? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "episodes" and -1 for any other key. If "episodes" appears twice,
      // the later array replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "episodes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "episodes" key throws only here, after the whole object is consumed. An explicit
    // null has already thrown above.
    return EpisodeListResponse(
        items = items ?: throw missingProperty("items", "episodes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EpisodeListResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodes")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EpisodeListResponse").append(')') }
}
