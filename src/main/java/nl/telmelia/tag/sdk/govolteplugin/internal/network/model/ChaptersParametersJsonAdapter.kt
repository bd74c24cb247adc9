/*
 * Converts ChaptersParameters to and from JSON objects for Moshi. fromJson reads keys in any order
 * and records in a bit mask which ones it saw. From that mask it picks either the plain
 * constructor or the Kotlin defaults constructor. toJson writes the three keys in fixed order. The
 * options table, the when branches and the mask bits must keep the same order, because selectName
 * returns an index into options.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChaptersParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChaptersParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter1", "chapter2",
        "chapter3")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "chapter1")

    @Volatile
    private var constructorRef: Constructor<ChaptersParameters>? = null

    override fun fromJson(reader: JsonReader): ChaptersParameters {
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        // Starts with every bit set, and each key read clears its bit, so a bit still set marks a
        // parameter that was missing from the input.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapter1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapter2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chapter3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Keys not in options give -1 and are skipped with their values, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 clear, so every key was present and no defaults are needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return ChaptersParameters(
                chapter1,
                chapter2,
                chapter3
            )
        } else {
            // Otherwise the defaults constructor is looked up once by reflection and cached. For
            // example, reading only chapter2 gives mask 0xfffffffd, so chapter1 and chapter3 take
            // their null defaults.
            val localConstructor: Constructor<ChaptersParameters> = this.constructorRef ?:
                    ChaptersParameters::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                chapter1,
                chapter2,
                chapter3,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChaptersParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter1")
        stringAdapter.toJson(writer, value.chapter1)
        writer.name("chapter2")
        stringAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        stringAdapter.toJson(writer, value.chapter3)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ChaptersParameters").append(')') }
}
