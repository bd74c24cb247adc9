package nl.renrivik.network.response.token

import q4.e0_2
import q4.p0_2
import q4.t_2
import q4.w_2
import q4.y_2
import s4.f_2

class StreamTokenResponseJsonAdapter(moshi: p0_2) : t_2<StreamTokenResponse>() {
    /**
     * Only "jwt" is matched; any other key falls to the -1 case and is skipped.
     */
    private val options: w_2 = w_2.a("jwt")

    private val stringAdapter: t_2<String> = moshi.c(String::class.java, emptySet(), "jwt")

    override fun fromJson(reader: y_2): StreamTokenResponse {
        var jwt: String? = null

        reader.c()
        while (reader.m()) {
            when (reader.i0(options)) {
                -1 -> {
                    reader.k0()
                    reader.l0()
                }
                0 -> {
                    // A JSON null for jwt throws at once rather than waiting for the missing-field
                    // check.
                    jwt = stringAdapter.fromJson(reader) ?: throw f_2.o("jwt", "jwt", reader)
                }
            }
        }
        reader.l()
        // A response without a jwt key fails here, so the result never carries a null token.
        return StreamTokenResponse(
            jwt = jwt ?: throw f_2.i("jwt", "jwt", reader),
        )
    }

    override fun toJson(writer: e0_2, value_: StreamTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.q("jwt")
        stringAdapter.toJson(writer, value_.jwt)
        writer.m()
    }

    /**
     * 41 is 21 for the prefix, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("StreamTokenResponse").append(')')
    }
}
