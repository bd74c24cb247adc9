/*
 * Retrofit interface with one suspending GET to the base path, sending two query parameters.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.Query

interface VendorApi {

    @GET("/")
    suspend fun fetchVendorInfo(
        @Query("cs_fpid") damId: String,
        @Query("vendor") vendor: String
    )

}
