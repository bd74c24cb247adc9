/*
 * Moshi adapter for ListResponse<T> that resolves T at construction from the type arguments it is
 * given. fromJson reads only the items key, skipping others, and fails when items is missing or
 * null. toJson writes a one-key object.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class ListResponseJsonAdapter<T : Any>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<ListResponse<T>>() {
  /**
   * This runs before itemsAdapter's initializer because properties initialize in declaration
   * order; without it, an empty array would fail at types[0] with a bare index error. For example,
   * ListResponse<ImageResponse> arrives as types = [ImageResponse].
   */
  init {
    if (types.size != 1) throw IllegalArgumentException(
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
  }

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<T>> = run {
    // Builds the List<T> type from the single argument, for example List<ImageResponse>, so
    // element parsing is delegated to whatever adapter Moshi has for T.
    val type = Types.newParameterizedType(List::class.java, types[0])
    moshi.adapter(type, emptySet(), "items")
    }

  /**
   * Capacity 34 is 21 prefix characters plus 12 for ListResponse plus 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ListResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ListResponse<T> {
    var items: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
      }
    }
    reader.endObject()
    return ListResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ListResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
