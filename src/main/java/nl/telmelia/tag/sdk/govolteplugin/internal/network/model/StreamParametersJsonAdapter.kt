/*
 * Converts between StreamParameters objects and JSON objects with nine keys. fromJson reads the
 * keys in any order, skipping unknown ones, and clears a bit in mask0 for each of the eight
 * defaulted properties it sees. position has no bit, and it must be present and non-null. If all
 * eight defaulted keys were seen, fromJson calls the plain constructor; otherwise it calls the
 * Kotlin defaults constructor, which is looked up by reflection once and cached in constructorRef.
 * toJson writes every key in a fixed order, sharing one adapter among the nullable strings and
 * another among the nullable doubles.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for transmitting [StreamParameters] data class variable.
 *
 * @constructor Creates a JSON adapter for serializing [StreamParameters] object.
 * @param moshi The Moshi to use.
 */
public class StreamParametersJsonAdapter(moshi: Moshi) : JsonAdapter<StreamParameters>() {

  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "length", "liveOffset",
      "liveOffsetFrom", "playerId", "playerVersion", "skoPlayerVersion", "position", "seekFrom")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "length")

  /**
   * Only position gets a non-nullable Double adapter, matching its non-null property that has no
   * default.
   */
  private val positionAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<StreamParameters>? = null

  override fun fromJson(reader: JsonReader): StreamParameters {
    // Bits 0 to 6 map to id through skoPlayerVersion and bit 8 maps to seekFrom, while bit 7, for
    // position, is never cleared. With all eight seen, -1 has bits 0 to 6 and 8 cleared, that is
    // 0x17F, leaving -384.
    var mask0 = -1
    var id: String? = null
    var length: Double? = null
    var liveOffset: Double? = null
    var liveOffsetFrom: Double? = null
    var playerId: String? = null
    var playerVersion: String? = null
    var skoPlayerVersion: String? = null
    var position: Double? = null
    var seekFrom: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 ->  {
          length = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 ->  {
          liveOffset = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 ->  {
          liveOffsetFrom = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 ->  {
          playerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 ->  {
          playerVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }
        6 ->  {
          skoPlayerVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and -65
        }
        7 ->  {
          // position gets no mask bit because it has no default, and a JSON null for it raises an
          // error here instead of being stored.
          position = positionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("position", "position", reader)
        }
        8 ->  {
          seekFrom = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -257
        }
        -1 ->  {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Even on this path position may be absent, so it is checked again, and a missing value raises
    // an error naming the property.
    return if (mask0 == -384) {
      StreamParameters(
          id = id,
          length = length,
          liveOffset = liveOffset,
          liveOffsetFrom = liveOffsetFrom,
          playerId = playerId,
          playerVersion = playerVersion,
          skoPlayerVersion = skoPlayerVersion,
          position = position ?: throw Util.missingProperty("position", "position", reader),
          seekFrom = seekFrom
      )
    } else {
      // For example, JSON holding only position and id gives the mask -2. Then length through
      // skoPlayerVersion and seekFrom take their declared defaults, while position is passed as
      // its checked value.
      val localConstructor = constructorRef ?: StreamParameters::class.java.getDeclaredConstructor(
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Double::class.javaPrimitiveType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          id,
          length,
          liveOffset,
          liveOffsetFrom,
          playerId,
          playerVersion,
          skoPlayerVersion,
          position ?: throw Util.missingProperty("position", "position", reader),
          seekFrom,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null. Nullable fields are written or dropped
   * according to the writer's serializeNulls setting, and position is written as a number.
   */
  override fun toJson(writer: JsonWriter, value: StreamParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("length")
    doubleAdapter.toJson(writer, value.length)
    writer.name("liveOffset")
    doubleAdapter.toJson(writer, value.liveOffset)
    writer.name("liveOffsetFrom")
    doubleAdapter.toJson(writer, value.liveOffsetFrom)
    writer.name("playerId")
    stringAdapter.toJson(writer, value.playerId)
    writer.name("playerVersion")
    stringAdapter.toJson(writer, value.playerVersion)
    writer.name("skoPlayerVersion")
    stringAdapter.toJson(writer, value.skoPlayerVersion)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("seekFrom")
    doubleAdapter.toJson(writer, value.seekFrom)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StreamParameters)"
}
