/*
 * Maps the top-level live response to and from LiveResponse: an optional "live_mid" string and an
 * optional "items" list of broadcasts.
 */
package nl.renrivik.network.response.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * See [LiveResponse]
 */
@Suppress("unused")
class LiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveResponse>() {
  /**
   * fromJson's branch 0 reads "live_mid" and branch 1 reads "items", matching this order.
   */
  private val nameOptions = JsonReader.Options.of("live_mid", "items")

  private val liveMidAdapter = moshi.adapter<String>(String::class.java, emptySet(), "liveMid")

  /**
   * Types.newParameterizedType builds the List<LiveBroadcastResponse> type, so Moshi supplies a
   * list adapter that reads each element with the adapter for LiveBroadcastResponse.
   */
  private val itemsAdapter = moshi.adapter<List<LiveBroadcastResponse>>(
      Types.newParameterizedType(List::class.java, LiveBroadcastResponse::class.java), emptySet(), "items")

  /**
   * Neither field is required: an absent key and an explicit null both give null, so callers must
   * handle a null list as well as an empty one. An error thrown while reading any single item
   * propagates out and fails the whole response.
   */
  override fun fromJson(reader: JsonReader): LiveResponse {
    var liveMid: String? = null
    var items: List<LiveBroadcastResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> liveMid = liveMidAdapter.fromJson(reader)
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveResponse(
        liveMid = liveMid,
        items = items
    )
  }

  /**
   * Throws on a null value; wrap this adapter in nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, value: LiveResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live_mid")
    liveMidAdapter.toJson(writer, value.liveMid)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(LiveResponse)") }
}
