/*
 * Moshi adapter for PaginatedResponse<T>, with T resolved from the single type argument supplied
 * at construction. fromJson fills five nullable locals in whatever order the keys arrive and skips
 * unknown keys. Nested parsing is handed to an Int adapter, the Links adapter and a List<T>
 * adapter. Only after endObject does it require every field, so the page is built whole or not at
 * all. toJson writes page, size, total_pages, links and items in that fixed order.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class PaginatedResponseJsonAdapter<T : Any>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<PaginatedResponse<T>>() {
  /**
   * This is the same guard as in the list adapter; it must precede itemsAdapter, whose initializer
   * indexes types[0].
   */
  init {
    if (types.size != 1) throw IllegalArgumentException(
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
  }

  /**
   * Branch numbers in fromJson follow this order: 0 page, 1 size, 2 total_pages, 3 links, 4 items.
   * The JSON key total_pages differs from the property name totalPages, which is why the error
   * calls below pass both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "size", "total_pages",
      "links", "items")

  /**
   * One Int adapter handles page, size and total_pages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  /**
   * Delegates the nested object to the Links adapter Moshi resolves, which accepts a null next and
   * first.
   */
  private val linksAdapter: JsonAdapter<PaginatedResponse.Links> =
      moshi.adapter(PaginatedResponse.Links::class.java, emptySet(), "links")

  private val itemsAdapter: JsonAdapter<List<T>> = run {
    val type = Types.newParameterizedType(List::class.java, types[0])
    moshi.adapter(type, emptySet(), "items")
    }

  /**
   * Capacity 39 is 21 plus 17 for PaginatedResponse plus 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaginatedResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaginatedResponse<T> {
    var page: Int? = null
    var size: Int? = null
    var totalPages: Int? = null
    var links: PaginatedResponse.Links? = null
    var items: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        // Util takes the property name first and the JSON name second, so messages can show both.
        2 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "total_pages", reader)
        3 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        4 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
      }
    }
    reader.endObject()
    // Every field is required: a single absent key, such as links missing from a response, makes
    // the whole page fail rather than fall back to a default.
    return PaginatedResponse(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaginatedResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("total_pages")
    intAdapter.toJson(writer, value_.totalPages)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
