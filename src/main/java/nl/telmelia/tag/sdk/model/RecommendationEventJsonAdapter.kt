/*
 * Converts RecommendationEvent to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals and skips unknown ones. It builds the object only after the JSON
 * object ends, so any of the four fields that is absent or explicitly null raises a
 * JsonDataException. No field has a default, so no bit mask or reflective constructor is needed.
 * toJson writes the four fields in declared order.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext

internal class RecommendationEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendationEvent>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson match on
     * that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recommendationContext",
            "recommender",
            "targetId",
            "offerIndex",
        )

    private val recommendationContextAdapter: JsonAdapter<RecommendationContext> =
        moshi.adapter(
            RecommendationContext::class.java,
            emptySet(),
            "recommendationContext",
        )

    /**
     * Serves both recommender and targetId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recommender")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "offerIndex")

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("RecommendationEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): RecommendationEvent? {
        reader.beginObject()
        // A local still null after the loop means its key never appeared, which the constructor
        // call reports as a missing property.
        var recommendationContext: RecommendationContext? = null
        var recommender: String? = null
        var targetId: String? = null
        var offerIndex: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for this required field fails at once, naming the field and
                    // the reader's path.
                    recommendationContext =
                        recommendationContextAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "recommendationContext",
                            "recommendationContext",
                            reader,
                        )
                }
                1 -> {
                    recommender =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("recommender", "recommender", reader)
                }
                2 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    targetId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("targetId", "targetId", reader)
                }
                3 -> {
                    offerIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerIndex", "offerIndex", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so an object holding only recommender and
        // targetId reports recommendationContext as missing.
        return RecommendationEvent(
            recommendationContext =
                recommendationContext
                    ?: throw Util.missingProperty(
                        "recommendationContext",
                        "recommendationContext",
                        reader,
                    ),
            recommender =
                recommender ?: throw Util.missingProperty("recommender", "recommender", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            offerIndex = offerIndex ?: throw Util.missingProperty("offerIndex", "offerIndex", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RecommendationEvent?,
    ) {
        // Nullable references need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendationContext")
        recommendationContextAdapter.toJson(writer, value_.recommendationContext)
        writer.name("recommender")
        stringAdapter.toJson(writer, value_.recommender)
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("offerIndex")
        intAdapter.toJson(writer, value_.offerIndex)
        writer.endObject()
    }
}
