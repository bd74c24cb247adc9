/*
 * Reads and writes CustomLabels as a JSON object with keys label1 to label5, all through one
 * nullable string adapter. During parsing, a bit mask records which labels appeared. A full set
 * calls the normal constructor, while a partial set goes through Kotlin's defaults constructor,
 * which is found by reflection once and kept in constructorRef. Writing passes the five keys to
 * the writer in order.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CustomLabelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomLabels>() {
    /**
     * The order here fixes the indices 0 to 4 that selectName returns, and the when branches and
     * mask bits follow those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label1", "label2",
        "label3", "label4", "label5")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label1")

    @Volatile
    private var constructorRef: Constructor<CustomLabels>? = null

    override fun fromJson(reader: JsonReader): CustomLabels {
        var label1: String? = null
        var label2: String? = null
        var label3: String? = null
        var label4: String? = null
        var label5: String? = null
        // Bit n stays set while label n+1 is unread, and set bits later tell the defaults
        // constructor which labels to leave null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    label3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    label4 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    label5 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped with their values rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 clears exactly the low five bits, so it means all five labels were read.
        if (mask0 == 0xffffffe0.toInt()) {
            return CustomLabels(
                label1,
                label2,
                label3,
                label4,
                label5
            )
        } else {
            // For example, reading only label1 and label4 gives 0xfffffff6, so label2, label3 and
            // label5 take their defaults. The trailing null fills the marker parameter.
            val localConstructor: Constructor<CustomLabels> = this.constructorRef ?:
                        CustomLabels::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            return localConstructor.newInstance(
                label1,
                label2,
                label3,
                label4,
                label5,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomLabels?) {
        if (value == null) {
            // Throws on a null value, so wrap the adapter with nullSafe for nullable input.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label1")
        stringAdapter.toJson(writer, value.label1)
        writer.name("label2")
        stringAdapter.toJson(writer, value.label2)
        writer.name("label3")
        stringAdapter.toJson(writer, value.label3)
        writer.name("label4")
        stringAdapter.toJson(writer, value.label4)
        writer.name("label5")
        stringAdapter.toJson(writer, value.label5)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CustomLabels").append(')') }
}
