/*
 * Interceptor step that opens a connection for a call and hands the rest of the chain an Exchange
 * bound to it. Under the call's lock it first checks the call still accepts exchanges and has no
 * open body. It then asks the call's ExchangeFinder for a healthy connection, creates a codec, and
 * records the Exchange on the call. Finally it marks both bodies open and proceeds down a copied
 * chain carrying that exchange.
 */
package app.net.exchange;

import java.io.IOException;

import httpclient.Interceptor;
import httpclient.OkHttpClient;
import httpclient.Request;
import httpclient.Response;

import httpinternal.ExchangeCodec;
import httpinternal.RealInterceptorChain;

import okhttp3.internal.connection.RouteException;

import runtime.KotlinIntrinsics;

public final class ConnectInterceptor implements Interceptor {
    /**
     * Stateless, so one shared instance serves every chain.
     */
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();
    
    @Override
    public final Response intercept(RealInterceptorChain chain) {
        try {
            final RealCall call = chain.call;
            // Precondition: a released call, or one with a request or response body still open,
            // cannot start a new exchange.
            synchronized (call) {
                if (!call.expectMoreExchanges) {
                    throw new IllegalStateException("released".toString());
                }
                if (call.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (call.requestBodyOpen) {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
            final ExchangeFinder exchangeFinder = call.exchangeFinder;
            KotlinIntrinsics.checkNotNull(exchangeFinder);
            final OkHttpClient client = call.client;
            KotlinIntrinsics.checkNotNullParameter(client, "client");
            Request request = chain.request;
            int connectTimeout = chain.connectTimeoutMillis;
            int readTimeout = chain.readTimeoutMillis;
            int writeTimeout = chain.writeTimeoutMillis;
            boolean connectionRetryEnabled = client.retryOnConnectionFailure;
            // Only non-GET requests get the extensive health check, so GET requests can reuse a
            // pooled connection after lighter checks.
            boolean doExtensiveHealthChecks = !KotlinIntrinsics.areEqual(request.method, "GET");
            ExchangeCodec codec;
            try {
                codec = exchangeFinder.findHealthyConnection(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled, doExtensiveHealthChecks).newCodec(client, chain);
            } catch (RouteException routeException) {
                exchangeFinder.trackFailure(routeException.lastConnectException);
                throw routeException;
            } catch (IOException ioException) {
                exchangeFinder.trackFailure(ioException);
                throw new RouteException(ioException);
            }
            // Stored as both the interceptor-scoped and current exchange, so later steps and the
            // call's completion logic find the same object.
            Exchange exchange = new Exchange(call, call.eventListener, exchangeFinder, codec);
            call.interceptorScopedExchange = exchange;
            call.exchange = exchange;
            // Both bodies are marked open under the lock because the checks above require them
            // closed before the next exchange.
            synchronized (call) {
                call.requestBodyOpen = true;
                call.responseBodyOpen = true;
            }
            // Cancellation is checked only after the exchange is registered, so a cancel that
            // raced with connecting still fails here with "Canceled".
            if (call.canceled) {
                throw new IOException("Canceled");
            }
            // Proceeds with a copy of the chain that carries the new exchange and the original
            // request.
            return RealInterceptorChain.copy(chain, 0, exchange, (Request) null, 61).proceed(chain.request);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
