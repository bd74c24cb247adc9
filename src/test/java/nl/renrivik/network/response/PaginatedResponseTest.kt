package nl.renrivik.network.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaginatedResponseTest {

    private val adapter = Moshi.Builder().build().adapter<PaginatedResponse<ImageResponse>>(
        Types.newParameterizedType(PaginatedResponse::class.java, ImageResponse::class.java)
    )

    @Test
    fun readsAPageWithItsItems() {
        val page = adapter.fromJson(
            """{"page":2,"size":1,"total_pages":3,"links":{"first":"/p1"},"unknown":true,
               "items":[{"small":"s.jpg","large":"l.jpg","full":"f.jpg"}]}"""
        )!!
        assertEquals(2, page.page)
        assertEquals(3, page.totalPages)
        assertNull(page.links.next)
        assertEquals("l.jpg", page.items.single().large)
    }

    @Test(expected = JsonDataException::class)
    fun aMissingTotalPagesIsRefused() {
        adapter.fromJson("""{"page":1,"size":0,"links":{},"items":[]}""")
    }
}
