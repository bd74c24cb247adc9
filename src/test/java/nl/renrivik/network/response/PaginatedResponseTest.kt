/*
 * Checks that Moshi's adapter for a paginated image response refuses JSON that lacks totalPages,
 * throwing JsonDataException instead of filling in a default.
 */
package nl.renrivik.network.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Test

class PaginatedResponseTest {

    /**
     * The parameterized type is built by hand because the generic argument is not available at
     * runtime.
     */
    private val adapter = Moshi.Builder().build().adapter<PaginatedResponse<ImageResponse>>(
        Types.newParameterizedType(PaginatedResponse::class.java, ImageResponse::class.java)
    )

    @Test(expected = JsonDataException::class)
    fun aMissingTotalPagesIsRefused() {
        adapter.fromJson("""{"page":1,"size":0,"links":{},"items":[]}""")
    }
}
