/*
 * Returning a Future lets the caller change or replace the request asynchronously before it goes
 * out.
 */
package com.bitmovin.player.api.network

import java.util.concurrent.Future

/**
 * Changes an HTTP request of [type] before it is sent; a null future keeps the request.
 */
fun interface PreprocessHttpRequestCallback {
    fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): Future<HttpRequest>?
}
