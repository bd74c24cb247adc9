/*
 * Retrofit interface that streams a file by name and sends an optional If-None-Match ETag for a
 * conditional response.
 */
package app.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

interface DownloadApi {

    @GET("{filename}")
    @Streaming
    suspend fun fetchFile(
        @Path("filename") filename: String,
        @Header("If-None-Match") eTag: String?
    ): Response<ResponseBody>
}
