/*
 * Converts PlatformContext to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key to its index in the options list and decodes the value with one of
 * four shared per-type adapters. It builds PlatformContext only after all six properties have been
 * seen with non-null values. toJson writes the same six keys in a fixed order through the same
 * adapters, so output does not depend on the order the keys were read in.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlatformContextJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformContext>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that position, so names and branches must stay in the same order; swapping two names would
     * store each value in the other's variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screenHeightPx", "screenWidthPx",
            "screenPixelRatio", "screenOrientation", "userAgent", "sdkVersion")

    /**
     * One Int adapter serves both screenHeightPx and screenWidthPx; the name passed here only
     * labels this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "screenHeightPx")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "screenPixelRatio")

    private val orientationAdapter: JsonAdapter<ScreenOrientation> = moshi.adapter(ScreenOrientation::class.java,
            emptySet(), "screenOrientation")

    /**
     * Shared by userAgent and sdkVersion.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userAgent")

    override fun toString(): String = "GeneratedJsonAdapter(PlatformContext)"

    /**
     * Returns a PlatformContext or throws. An explicit JSON null for any property fails through
     * unexpectedNull as soon as it is read, and a key still absent when the object ends fails
     * through missingProperty, so every constructor argument is non-null.
     */
    override fun fromJson(reader: JsonReader): PlatformContext {
        // A null local means the key has not been read yet; a key that appears twice keeps its
        // later value.
        var screenHeightPx: Int? = null
        var screenWidthPx: Int? = null
        var screenPixelRatio: Float? = null
        var screenOrientation: ScreenOrientation? = null
        var userAgent: String? = null
        var sdkVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> screenHeightPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenHeightPx",
                        "screenHeightPx", reader)
                1 -> screenWidthPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenWidthPx",
                        "screenWidthPx", reader)
                2 -> screenPixelRatio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenPixelRatio",
                        "screenPixelRatio", reader)
                3 -> screenOrientation = orientationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "screenOrientation", "screenOrientation", reader)
                4 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent", "userAgent",
                        reader)
                5 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
                        "sdkVersion", reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position and checked left to right, so when several keys are
        // missing, the first in this order is the one reported.
        return PlatformContext(
                screenHeightPx ?: throw Util.missingProperty("screenHeightPx", "screenHeightPx", reader),
                screenWidthPx ?: throw Util.missingProperty("screenWidthPx", "screenWidthPx", reader),
                screenPixelRatio ?: throw Util.missingProperty("screenPixelRatio", "screenPixelRatio", reader),
                screenOrientation ?: throw Util.missingProperty("screenOrientation", "screenOrientation", reader),
                userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
                sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader)
        )
    }

    /**
     * A null value is rejected here, so a caller that may hold null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PlatformContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screenHeightPx")
        intAdapter.toJson(writer, value_.screenHeightPx)
        writer.name("screenWidthPx")
        intAdapter.toJson(writer, value_.screenWidthPx)
        writer.name("screenPixelRatio")
        floatAdapter.toJson(writer, value_.screenPixelRatio)
        writer.name("screenOrientation")
        orientationAdapter.toJson(writer, value_.screenOrientation)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.endObject()
    }
}
