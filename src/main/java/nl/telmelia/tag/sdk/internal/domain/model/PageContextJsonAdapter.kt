/*
 * Reads and writes PageContext as a JSON object with Moshi. One non-null string delegate handles
 * pageName, and one nullable string delegate is shared by all sixteen optional properties.
 * fromJson records which optional properties appeared in an int bitmask. When all of them
 * appeared, it calls the constructor directly; otherwise it calls the Kotlin defaults constructor
 * through reflection so that omitted properties take their declared defaults. That constructor is
 * looked up once and cached in constructorRef, and toJson writes all seventeen properties in
 * declaration order.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PageContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageContext>() {
    /**
     * Indices in this list drive both the when branches and the mask bits: index n clears bit n,
     * so the list, the branches and the constants must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pageName", "contentContextId", "queryContext", "condition", "errorCode",
        "broadcasters", "program", "location", "referrer", "chapter1", "chapter2",
        "chapter3", "customLabel1", "customLabel2", "customLabel3", "customLabel4", "customLabel5"
    )

    private val pageNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pageName")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentContextId")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; two threads
     * racing on the first lookup may both resolve it, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<PageContext>? = null

    override fun fromJson(reader: JsonReader): PageContext {
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask = -1

        var pageName: String? = null
        var contentContextId: String? = null
        var queryContext: String? = null
        var condition: String? = null
        var errorCode: String? = null
        var broadcasters: String? = null
        var program: String? = null
        var location: String? = null
        var referrer: String? = null
        var chapter1: String? = null
        var chapter2: String? = null
        var chapter3: String? = null
        var customLabel1: String? = null
        var customLabel2: String? = null
        var customLabel3: String? = null
        var customLabel4: String? = null
        var customLabel5: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // pageName is required and owns bit 0, which is never cleared; an explicit null
                // fails here immediately.
                0 -> pageName = pageNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pageName",
                        "pageName",
                        reader
                    )
                // Each constant is ~(1 shl n) for branch n, so branch 1 clears bit 1 via
                // 0xFFFFFFFD; a present key with a null value still clears its bit.
                1 -> { contentContextId = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { queryContext = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { condition = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { errorCode = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { broadcasters = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { program = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFFBF.toInt() }
                7 -> { location = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFF7F.toInt() }
                8 -> { referrer = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFEFF.toInt() }
                9 -> { chapter1 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFDFF.toInt() }
                10 -> { chapter2 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFFBFF.toInt() }
                11 -> { chapter3 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFF7FF.toInt() }
                12 -> { customLabel1 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFEFFF.toInt() }
                13 -> { customLabel2 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFDFFF.toInt() }
                14 -> { customLabel3 = stringAdapter.fromJson(reader); mask = mask and 0xFFFFBFFF.toInt() }
                15 -> { customLabel4 = stringAdapter.fromJson(reader); mask = mask and 0xFFFF7FFF.toInt() }
                16 -> { customLabel5 = stringAdapter.fromJson(reader); mask = mask and 0xFFFEFFFF.toInt() }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFE0001 is -1 with bits 1 through 16 cleared, which means every optional key was
        // seen, so the plain constructor can run without relying on defaults.
        if (mask == 0xFFFE0001.toInt()) {
            return PageContext(
                pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
                contentContextId = contentContextId,
                queryContext = queryContext,
                condition = condition,
                errorCode = errorCode,
                broadcasters = broadcasters,
                program = program,
                location = location,
                referrer = referrer,
                chapter1 = chapter1,
                chapter2 = chapter2,
                chapter3 = chapter3,
                customLabel1 = customLabel1,
                customLabel2 = customLabel2,
                customLabel3 = customLabel3,
                customLabel4 = customLabel4,
                customLabel5 = customLabel5
            )
        }

        // This path runs whenever at least one optional key was absent. The defaults constructor
        // takes all 17 properties, then the mask, whose set bits tell Kotlin to use the declared
        // default, then a marker argument passed as null.
        val localConstructor = constructorRef
            ?: PageContext::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // For example, JSON holding only pageName and referrer leaves the mask at 0xFFFFFEFF, so
        // every property except those two gets its default of null; a missing pageName still
        // throws before the constructor runs.
        return localConstructor.newInstance(
            pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
            contentContextId, queryContext, condition, errorCode, broadcasters,
            program, location, referrer, chapter1, chapter2, chapter3,
            customLabel1, customLabel2, customLabel3, customLabel4, customLabel5,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageContext?) {
        // Only non-null values are written; a null PageContext needs the adapter wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageName")
        pageNameAdapter.toJson(writer, value_.pageName)
        writer.name("contentContextId")
        // Null optional properties still go through the delegate, and the writer's serializeNulls
        // setting decides whether their names appear.
        stringAdapter.toJson(writer, value_.contentContextId)
        writer.name("queryContext")
        stringAdapter.toJson(writer, value_.queryContext)
        writer.name("condition")
        stringAdapter.toJson(writer, value_.condition)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("broadcasters")
        stringAdapter.toJson(writer, value_.broadcasters)
        writer.name("program")
        stringAdapter.toJson(writer, value_.program)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("referrer")
        stringAdapter.toJson(writer, value_.referrer)
        writer.name("chapter1")
        stringAdapter.toJson(writer, value_.chapter1)
        writer.name("chapter2")
        stringAdapter.toJson(writer, value_.chapter2)
        writer.name("chapter3")
        stringAdapter.toJson(writer, value_.chapter3)
        writer.name("customLabel1")
        stringAdapter.toJson(writer, value_.customLabel1)
        writer.name("customLabel2")
        stringAdapter.toJson(writer, value_.customLabel2)
        writer.name("customLabel3")
        stringAdapter.toJson(writer, value_.customLabel3)
        writer.name("customLabel4")
        stringAdapter.toJson(writer, value_.customLabel4)
        writer.name("customLabel5")
        stringAdapter.toJson(writer, value_.customLabel5)
        writer.endObject()
    }

    /**
     * 33 matches the length of the appended text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PageContext)") }
}
