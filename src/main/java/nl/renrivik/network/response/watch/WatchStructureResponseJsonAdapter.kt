package nl.renrivik.network.response.watch

import app.model.ThemeColor
import app.model.WatchType
import q4.e0_2
import q4.p0_2
import q4.t_2
import q4.w_2
import q4.y_2

/**
 * Unlike the other adapters, both fields are nullable and nothing throws on a missing or null
 * value.
 */
class WatchStructureResponseJsonAdapter(moshi: p0_2) : t_2<WatchStructureResponse>() {
    private val options: w_2 = w_2.a("layout", "content")

    /**
     * Nullable adapter type, so a JSON null here yields null instead of an error.
     */
    private val layoutAdapter: t_2<ThemeColor?> = moshi.c(ThemeColor::class.java, emptySet(), "layout")

    private val contentAdapter: t_2<WatchType?> = moshi.c(WatchType::class.java, emptySet(), "content")

    override fun fromJson(reader: y_2): WatchStructureResponse {
        var layout: ThemeColor? = null
        var content: WatchType? = null

        reader.c()
        while (reader.m()) {
            // Case 0 is layout and case 1 is content, following the order given to options.
            when (reader.i0(options)) {
                -1 -> {
                    reader.k0()
                    reader.l0()
                }
                0 -> {
                    layout = layoutAdapter.fromJson(reader)
                }
                1 -> {
                    content = contentAdapter.fromJson(reader)
                }
            }
        }
        reader.l()
        // Missing keys simply leave the field null; toWatchStructureOrNull is where such entries
        // are filtered out.
        return WatchStructureResponse(
            layout = layout,
            content = content,
        )
    }

    override fun toJson(writer: e0_2, value_: WatchStructureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.q("layout")
        // A null layout or content is written as an explicit JSON null instead of leaving out the
        // key.
        layoutAdapter.toJson(writer, value_.layout)
        writer.q("content")
        contentAdapter.toJson(writer, value_.content)
        writer.m()
    }

    /**
     * 44 is 21 for the prefix, 22 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 44) { append("GeneratedJsonAdapter(").append("WatchStructureResponse").append(')') }
}
