/*
 * Converts between ScreenParameters objects and JSON objects with the keys height, orientation,
 * pixelRatio and width. fromJson reads the keys in any order, skips unknown ones and records each
 * key it sees as a cleared bit in mask0. It then builds the object with the plain constructor when
 * all four keys were seen, or with the Kotlin defaults constructor otherwise; that constructor is
 * found by reflection and cached in constructorRef. toJson writes all four keys in a fixed order,
 * and height and width share the one Int? adapter.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for transmitting [ScreenParameters] data class variable.
 *
 * @constructor Creates a JSON adapter for serializing [ScreenParameters] object.
 * @param moshi The Moshi to use.
 */
public class ScreenParametersJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenParameters>() {

  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "orientation",
      "pixelRatio", "width")

  private val heightAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  private val orientationAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orientation")

  private val pixelRatioAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "pixelRatio")

  @Volatile
  private var constructorRef: Constructor<ScreenParameters>? = null

  override fun fromJson(reader: JsonReader): ScreenParameters {
    // All bits start set, and each key read clears its own bit: height is bit 0, orientation bit
    // 1, pixelRatio bit 2 and width bit 3. Reading all four leaves -1 with its low four bits
    // cleared, which is -16.
    var mask0 = -1
    var height: Int? = null
    var orientation: String? = null
    var pixelRatio: Float? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // If a key appears twice in the JSON, the later value overwrites the earlier one.
          height = heightAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 ->  {
          orientation = orientationAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 ->  {
          pixelRatio = pixelRatioAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 ->  {
          width = heightAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        -1 ->  {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -16) {
      ScreenParameters(
          height = height,
          orientation = orientation,
          pixelRatio = pixelRatio,
          width = width
      )
    } else {
      // Set bits in the mask tell the defaults constructor which parameters take their declared
      // defaults. For example, if only height was read the mask is -2, so orientation, pixelRatio
      // and width use their defaults. The constructor is looked up on the first call and then
      // reused, and @Volatile lets other threads see the cached reference.
      val localConstructor = constructorRef ?: ScreenParameters::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, Float::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(
          height,
          orientation,
          pixelRatio,
          width,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Null fields are written or dropped according
   * to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ScreenParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    heightAdapter.toJson(writer, value.height)
    writer.name("orientation")
    orientationAdapter.toJson(writer, value.orientation)
    writer.name("pixelRatio")
    pixelRatioAdapter.toJson(writer, value.pixelRatio)
    writer.name("width")
    heightAdapter.toJson(writer, value.width)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScreenParameters)"
}
