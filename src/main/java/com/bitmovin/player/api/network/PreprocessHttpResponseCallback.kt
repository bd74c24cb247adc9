/*
 * Returning a Future lets the caller change or replace the response asynchronously before the
 * player uses it.
 */
package com.bitmovin.player.api.network

import java.util.concurrent.Future

/**
 * Changes an HTTP response to a request of [type]; a null future keeps the response.
 */
fun interface PreprocessHttpResponseCallback {
    fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse>?
}
