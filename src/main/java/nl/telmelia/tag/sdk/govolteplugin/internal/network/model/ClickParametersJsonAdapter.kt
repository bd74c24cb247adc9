/*
 * Converts ClickParameters to and from JSON objects with snake_case keys such as chapter_1 and
 * position_x. fromJson matches keys through the options table and reads strings and nullable
 * integers through two delegate adapters. A bit mask tracks which of the seven keys it saw, and
 * that mask decides between a direct constructor call and the Kotlin defaults constructor. toJson
 * writes all seven keys in declaration order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClickParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickParameters>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("chapter_1", "chapter_2", "chapter_3", "name", "position_x",
            "position_y", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "chapter1")

    /**
     * Uses the boxed Integer type so that a JSON null maps to a null Int instead of failing on a
     * primitive.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "positionX")

    /**
     * Caches the reflected defaults constructor, and is volatile so a reference stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ClickParameters>? = null

    override fun fromJson(reader: JsonReader): ClickParameters {
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        var name: String? = null
        var positionX: Int? = null
        var positionY: Int? = null
        var type: String? = null
        // All bits start set, and branches 0 to 6 clear bits 0 to 6 as their keys are read. An
        // explicit JSON null still counts as read.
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
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    positionX = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    positionY = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their value instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits clear, meaning every key appeared, so the primary
        // constructor runs directly.
        if (mask0 == 0xffffff80.toInt()) {
            return ClickParameters(
                chapter1,
                chapter2,
                chapter3,
                name,
                positionX,
                positionY,
                type
            )
        } else {
            // The defaults constructor takes the seven values, the int mask and a marker argument,
            // and set bits pick defaults. For example, reading only name and position_x gives mask
            // 0xffffffe7, which leaves the other five null.
            val localConstructor: Constructor<ClickParameters> = this.constructorRef ?:
                        ClickParameters::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                chapter1,
                chapter2,
                chapter3,
                name,
                positionX,
                positionY,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClickParameters?) {
        // A null value is rejected here, so callers that need null output must use a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_1")
        // Null properties still pass through the delegate adapters, so whether their keys appear
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.chapter1)
        writer.name("chapter_2")
        stringAdapter.toJson(writer, value.chapter2)
        writer.name("chapter_3")
        stringAdapter.toJson(writer, value.chapter3)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("position_x")
        intAdapter.toJson(writer, value.positionX)
        writer.name("position_y")
        intAdapter.toJson(writer, value.positionY)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ClickParameters").append(')') }
}
