/*
 * Maps ExternalComponentResponse to and from JSON with Moshi, translating snake_case keys such as
 * show_cta into the Kotlin properties. Delegate adapters are taken from the Moshi instance once at
 * construction; one string adapter and one boolean adapter are shared by every field of that type.
 * fromJson gathers values in any key order into nullable locals, skips unknown keys, and only
 * after endObject checks that the seven required fields were seen, leaving ctaImage and serie null
 * when absent or null. toJson writes all nine keys in a fixed order.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import nl.renrivik.network.response.ExternalComponentResponse.SerieInfo

class ExternalComponentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalComponentResponse>() {

    /**
     * Position in this list is the index selectName returns below, e.g. "show_cta" gives 2 and
     * "serie" 8; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "show_cta", "show_player",
        "skip_video_detail_page", "cta_images", "title", "description", "serie")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Looked up once under the name showCta yet reused for show_player and skip_video_detail_page
     * as well.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showCta")

    private val imageResponseAdapter: JsonAdapter<ImageResponse?> =
        moshi.adapter(ImageResponse::class.java, emptySet(), "ctaImage")

    private val serieInfoAdapter: JsonAdapter<SerieInfo?> =
        moshi.adapter(SerieInfo::class.java, emptySet(), "serie")

    override fun fromJson(reader: JsonReader): ExternalComponentResponse? {
        reader.beginObject()
        var id: Long? = null
        var url: String? = null
        var showCta: Boolean? = null
        var showPlayer: Boolean? = null
        var skipVideoDetailPage: Boolean? = null
        var ctaImage: ImageResponse? = null
        var title: String? = null
        var description: String? = null
        var serie: SerieInfo? = null
        while (reader.hasNext()) {
            // Because values land in locals, a key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                        reader)
                }

                2 -> {
                    // unexpectedNull takes the Kotlin property name first and the JSON key second,
                    // so the error can name both showCta and show_cta.
                    showCta = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "showCta",
                        "show_cta", reader)
                }

                3 -> {
                    showPlayer = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "showPlayer", "show_player", reader)
                }

                4 -> {
                    skipVideoDetailPage = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("skipVideoDetailPage", "skip_video_detail_page",
                            reader)
                }

                5 -> {
                    // Nullable field, so a JSON null is stored as it is instead of throwing.
                    ctaImage = imageResponseAdapter.fromJson(reader)
                }

                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                        "title", reader)
                }

                7 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader)
                }

                8 -> {
                    serie = serieInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing required fields throw here, after the whole object has been consumed; e.g. a
        // body with only id and url fails on showCta, the first absent one in argument order.
        return ExternalComponentResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            showCta = showCta
                ?: throw missingProperty("showCta", "show_cta", reader),
            showPlayer = showPlayer
                ?: throw missingProperty("showPlayer", "show_player", reader),
            skipVideoDetailPage = skipVideoDetailPage
                ?: throw missingProperty("skipVideoDetailPage", "skip_video_detail_page", reader),
            ctaImage = ctaImage,
            title = title ?: throw missingProperty("title", "title", reader),
            description = description
                ?: throw missingProperty("description", "description", reader),
            serie = serie,
        )
    }

    /**
     * 47 is the exact length of the result: 21 for the prefix, 25 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ExternalComponentResponse").append(')')
    }

    /**
     * A null response is rejected outright; its nullable fields are handed to their delegates
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, response: ExternalComponentResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, response.id)
        writer.name("url")
        stringAdapter.toJson(writer, response.url)
        writer.name("show_cta")
        booleanAdapter.toJson(writer, response.showCta)
        writer.name("show_player")
        booleanAdapter.toJson(writer, response.showPlayer)
        writer.name("skip_video_detail_page")
        booleanAdapter.toJson(writer, response.skipVideoDetailPage)
        writer.name("cta_images")
        imageResponseAdapter.toJson(writer, response.ctaImage)
        writer.name("title")
        stringAdapter.toJson(writer, response.title)
        writer.name("description")
        stringAdapter.toJson(writer, response.description)
        writer.name("serie")
        serieInfoAdapter.toJson(writer, response.serie)
        writer.endObject()
    }
}
