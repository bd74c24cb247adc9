/*
 * Maps TopspinParameters to and from a JSON object with twelve keys, and each value goes through a
 * Moshi adapter for its type. fromJson keeps the values in locals and clears one mask bit for each
 * key it reads. If all twelve keys appeared, it calls the primary constructor. Otherwise it calls
 * Kotlin's defaults constructor by reflection, so the parameters it never saw take their declared
 * defaults. That constructor is cached in constructorRef after the first lookup, and toJson writes
 * all twelve keys in the order of options.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopspinParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopspinParameters>() {

    /**
     * Each name's position here is the index selectName returns, so the order must match the when
     * branches in fromJson; index 6 "content_context_id" and index 7 "nmoid" differ from their
     * property names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
        "avType", "brand", "brandId", "environment",
        "broadcaster", "chapters",
        "content_context_id",
        "nmoid",
        "pageName",
        "platformType",
        "platformVersion",
        "program",
    )

    private val stringAdapter = moshi
        .adapter<String>(String::class.java, emptySet(), "avType")

    /**
     * Looked up for the boxed Integer class rather than int, so a JSON null for brandId reads as
     * null instead of failing.
     */
    private val intAdapter = moshi.adapter<Int>(java.lang.Integer::class.java, emptySet(), "brandId")

    private val chaptersParametersAdapter = moshi
        .adapter<ChaptersParameters>(ChaptersParameters::class.java, emptySet(), "chapters")

    @Volatile
    private var constructorRef: Constructor<TopspinParameters>? = null

    override fun fromJson(reader: JsonReader): TopspinParameters {
        var avType: String? = null
        var brand: String? = null
        var brandId: Int? = null
        var environment: String? = null
        var broadcaster: String? = null
        var chapters: ChaptersParameters? = null
        var nmoId: String? = null
        var pageName: String? = null
        var platformType: String? = null
        var platformVersion: String? = null
        var contentContextId: String? = null
        var program: String? = null
        reader.beginObject()
        // All bits start set, and key i clears bit i (avType is bit 0, program is bit 11), so a
        // low bit still set after the loop marks a key that was never read.
        var mask = -1
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> { reader.skipName()
                        reader.skipValue()
                }
                // There is no null check here, so an explicit JSON null still clears the bit and
                // the constructor receives null instead of the default.
                0 -> { avType = this.stringAdapter.fromJson(reader)
                        mask = mask and 1.inv().toInt()
                }
                1 -> { brand = this.stringAdapter.fromJson(reader)
                        mask = mask and 2.inv().toInt()
                }
                2 -> { brandId = this.intAdapter.fromJson(reader)
                        mask = mask and 4.inv().toInt()
                }
                3 -> { environment = this.stringAdapter.fromJson(reader)
                        mask = mask and 8.inv().toInt()
                }
                4 -> { broadcaster = this.stringAdapter.fromJson(reader)
                        mask = mask and 16.inv().toInt()
                }
                5 -> { chapters = this.chaptersParametersAdapter.fromJson(reader)
                        mask = mask and 32.inv().toInt()
                }
                6 -> { contentContextId = this.stringAdapter.fromJson(reader)
                        mask = mask and 64.inv().toInt()
                }
                7 -> { nmoId = this.stringAdapter.fromJson(reader)
                        mask = mask and 128.inv().toInt()
                }
                8 -> { pageName = this.stringAdapter.fromJson(reader)
                        mask = mask and 256.inv().toInt()
                }
                9 -> { platformType = this.stringAdapter.fromJson(reader)
                        mask = mask and 512.inv().toInt()
                }
                10 -> { platformVersion = this.stringAdapter.fromJson(reader)
                        mask = mask and 1024.inv().toInt()
                }
                11 -> { program = this.stringAdapter.fromJson(reader)
                        mask = mask and 2048.inv().toInt()
                }
            }
        }
        reader.endObject()
        // -4096 has exactly the low twelve bits clear, so only a payload with all twelve keys
        // reaches this branch; a payload with only avType and brand leaves mask at -4 and takes
        // the else branch.
        if(mask == -4096) {
            return TopspinParameters(avType, brand, brandId, environment,
                    broadcaster, chapters, contentContextId, nmoId,pageName,platformType, platformVersion, program)
        } else {
            // The lookup lists the twelve property types, then the int mask, then Kotlin's marker
            // type; if the constructor's parameters change, this lookup throws
            // NoSuchMethodException.
            val localConstructor = this.constructorRef
                    ?: TopspinParameters::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, ChaptersParameters::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                        this@TopspinParametersJsonAdapter.constructorRef = this
                    }
            // Bits still set in mask make those parameters use their defaults, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(avType, brand, brandId, environment,
                broadcaster, chapters, contentContextId, nmoId, pageName,
                platformType, platformVersion, program, mask, null)
        }
    }

    /**
     * A null TopspinParameters is rejected, so callers that write nullable values need nullSafe().
     */
    override fun toJson(writer:JsonWriter , value_:TopspinParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avType")
            this.stringAdapter.toJson(writer, value_.avType)
        writer.name("brand")
            this.stringAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
            this.intAdapter.toJson(writer, value_.brandId)
        writer.name("environment")
            this.stringAdapter.toJson(writer, value_.environment)
        writer.name("broadcaster")
            this.stringAdapter.toJson(writer, value_.broadcaster)
        writer.name("chapters")
            this.chaptersParametersAdapter.toJson(writer, value_.chapters)
        writer.name("content_context_id")
            this.stringAdapter.toJson(writer, value_.contentContextId)
        writer.name("nmoid")
            this.stringAdapter.toJson(writer, value_.nmoId)
        writer.name("pageName")
            this.stringAdapter.toJson(writer, value_.pageName)
        writer.name("platformType")
            this.stringAdapter.toJson(writer, value_.platformType)
        writer.name("platformVersion")
            this.stringAdapter.toJson(writer, value_.platformVersion)
        writer.name("program")
            this.stringAdapter.toJson(writer, value_.program)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the length of the result: 21 + 17 + 1 characters.
        return buildString(39) { append("GeneratedJsonAdapter(").append("TopspinParameters").append(')') }
    }
}
