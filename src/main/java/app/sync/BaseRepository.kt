package app.sync

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiError
import network.ErrorResponse2
import network.ErrorType
import nl.renrivik.network.response.ErrorResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * Base repository with shared helpers for network calls.
 *
 */
abstract class BaseRepository {

    /**
     * Performs a safe API call and wraps result inside [Data].
     *
     * This function catches:
     * - HttpException (parsed into ApiError)
     * - IOException (connection problems)
     * - Unknown exceptions
     *
     * On failure it also triggers:
     * - ErrorLogger.log()
     * - CacheManager.clear()
     *
     * @param call suspend API function
     * @return wrapped result
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): Data<T> {

        // Catches Throwable, but coroutine cancellation is rethrown so it keeps propagating.
        return try {
            // Execute network call
            val result = call()

            // On success error is always null; on failure data is always null.
            Data(
                status = LoadStatus.Success,
                error = null,
                data = result
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {

            // Log error
            ErrorLogger.log()

            // Clear cached data
            CacheManager.clear()

            // IOException maps to ConnectionError, HttpException is parsed, and everything else
            // becomes Unknown.
            Data(
                status = LoadStatus.Error,
                error = when (e) {
                    is IOException -> ApiError(ErrorType.ConnectionError, null)
                    is HttpException -> parseHttpError(e)
                    else -> ApiError(ErrorType.Unknown, null)
                },
                data = null
            )
        }
    }

    /**
     * Parses Retrofit HttpException into internal ApiError model.
     *
     * @param e HttpException thrown by Retrofit
     */
    fun parseHttpError(e: HttpException): ApiError {

        // errorBody().string() consumes the body, so it can be read only once here.
        val responseBody = e.response()?.errorBody()?.string()
        val responseCode = e.code()

        // 400 is listed after the 5xx range, but cases never overlap, so order does not change the
        // result.
        val type = when (responseCode) {
            401 -> ErrorType.NotAuthenticated
            403 -> ErrorType.Forbidden
            404 -> ErrorType.NotFound
            in 500..599 -> ErrorType.ServerError
            400 -> ErrorType.BadRequest
            else -> ErrorType.Unknown
        }

        // A null or malformed body, or a missing error field, throws inside this try and falls
        // back to ApiError(type, null).
        return try {
            // Parse structured error response
            val errorResponse = Gson().fromJson(
                responseBody,
                ErrorResponse::class.java
            )

            ApiError(
                type,
                ErrorResponse2(
                    errorResponse.error.code,
                    errorResponse.error.message,
                    errorResponse.error.errors
                )
            )
        } catch (err: Exception) {

            // Fallback if backend does not return structured error
            ApiError(type, null)
        }
    }

    /**
     * Executes suspend block in state-aware mode and posts result to LiveData.
     *
     * @param block suspend operation to execute
     */
    fun loadAsLiveData(block: suspend () -> Unit): MutableLiveData<StatusResult> {

        // Initial state: loading
        val liveData = MutableLiveData<StatusResult>(
            StatusResult(
                LoadStatus.Loading,
                null // error
            )
        )

        // Launch on IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {

            // isLoading is always false here, so a finished block posts Success or Error, never
            // Loading again.
            val result = executeWithState(false, block)

            // postValue is used because this runs on an IO thread, not the main thread.
            liveData.postValue(result)
        }

        // Returned immediately holding Loading; the final state arrives later through postValue.
        return liveData
    }

    /**
     * Executes suspend operation internally and maps it into StatusResult.
     *
     * This avoids exposing raw exceptions to UI layer.
     *
     * @param block suspend operation
     */
    suspend fun executeWithState(
        isLoading: Boolean,
        block: suspend () -> Unit
    ): StatusResult {

        return try {

            block()

            // With isLoading true the result stays Loading even after block completes without
            // error.
            if (isLoading) {

                StatusResult(LoadStatus.Loading, null)
            } else {

                StatusResult(LoadStatus.Success, null)
            }
        } catch (e: Throwable) {

            // Log error
            ErrorLogger.log()

            // Clear cached data
            CacheManager.clear()

            StatusResult(
                LoadStatus.Error,
                when (e) {
                    is IOException -> ApiError(ErrorType.ConnectionError, null)
                    is HttpException -> parseHttpError(e)
                    else -> ApiError(ErrorType.Unknown, null)
                }
            )
        }
    }
}
