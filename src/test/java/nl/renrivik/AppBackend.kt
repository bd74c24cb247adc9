package nl.renrivik

import backend.BackendServer
import java.lang.reflect.Proxy
import java.net.URI
import network.ApiClient
import retrofit2.Retrofit

/**
 * Serves [backend] where the app's API client sends its requests, and returns the base URL. The
 * client reads `nl.renrivik.api.baseUrl` once per test run, so a later test serves on the port it
 * already uses.
 */
fun startBackend(backend: BackendServer): String {
    var url = backend.start(0)
    System.setProperty("nl.renrivik.api.baseUrl", url)
    val handler = Proxy.getInvocationHandler(ApiClient.accountApi)
    val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }
        .apply { isAccessible = true }.get(handler) as Retrofit
    if (retrofit.baseUrl().port != URI(url).port) {
        backend.stop()
        url = backend.start(retrofit.baseUrl().port)
        System.setProperty("nl.renrivik.api.baseUrl", url)
    }
    return url
}
