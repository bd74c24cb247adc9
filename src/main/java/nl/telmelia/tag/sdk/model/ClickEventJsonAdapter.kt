/*
 * Converts ClickEvent objects to and from JSON objects holding name, type and three optional
 * chapters. toJson writes all five in order. fromJson reads them in any order, skips unknown names
 * and records in a bit mask which chapters were present. If all three chapters were present, the
 * data class constructor is called directly. Otherwise a defaults constructor is resolved
 * reflectively on first use, cached in constructorRef and given the mask, so absent chapters take
 * their null defaults.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import tracking.ClickType
import java.lang.reflect.Constructor

class ClickEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickEvent>() {
    /**
     * Indexes 0 to 4 returned by selectName map to the branches of fromJson, and indexes 2 to 4
     * map to mask bits 2 to 4.
     */
    private val options = JsonReader.Options.of("name", "type", "chapter1", "chapter2", "chapter3")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * How a ClickType is encoded, including which subtype is produced, depends on the adapter that
     * the Moshi instance supplies for ClickType.
     */
    private val typeAdapter: JsonAdapter<ClickType> = moshi.adapter(
        ClickType::class.java,
        emptySet(),
        "type",
    )

    /**
     * Shared by all three chapters, each of which accepts an explicit JSON null.
     */
    private val chapterAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chapter1",
    )

    /**
     * Volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ClickEvent>? = null

    /**
     * The capacity 32 is the length of "GeneratedJsonAdapter(ClickEvent)": 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClickEvent").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: ClickEvent?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("chapter1")
        chapterAdapter.toJson(writer, value.chapter1)
        writer.name("chapter2")
        chapterAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        chapterAdapter.toJson(writer, value.chapter3)
        writer.endObject()
    }

    /**
     * Throws if name or type is JSON null or never appears; for a repeated name, the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): ClickEvent {
        var name: String? = null
        var type: ClickType? = null
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        // Starts with all bits set. chapter1 clears bit 2 (0x4), chapter2 bit 3 (0x8) and chapter3
        // bit 4 (0x10), even when the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                2 -> {
                    chapter1 = chapterAdapter.fromJson(reader)
                    // Null-checks omitted because this parameter type is nullable.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    chapter2 = chapterAdapter.fromJson(reader)
                    // Null-checks omitted because this parameter type is nullable.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    chapter3 = chapterAdapter.fromJson(reader)
                    // Null-checks omitted because this parameter type is nullable.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2 to 4 cleared, meaning every chapter was seen. With only
        // chapter1 present the mask is 0xfffffffb, so the other branch runs and chapter2 and
        // chapter3 get their defaults.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return ClickEvent(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                chapter1 = chapter1,
                chapter2 = chapter2,
                chapter3 = chapter3,
            )
        } else {
            // The parameter types follow ClickEvent's constructor, then come the int mask and the
            // marker type, whose argument is passed as null when the constructor is invoked.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClickEvent> = this.constructorRef ?: ClickEvent::class.java.getDeclaredConstructor(
                String::class.java,
                ClickType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // No previous constructor was found, cache the resolved one
                this.constructorRef = it
            }
            // Invoke the found or newly defined constructor

            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                chapter1,
                chapter2,
                chapter3,
                mask0,
                null,
            )
        }
    }
}
