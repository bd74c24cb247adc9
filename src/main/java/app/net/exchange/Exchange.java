/*
 * Wraps one request/response pair on a single connection, passing body creation and header reading
 * to the ExchangeCodec. It reports failures to both the ExchangeFinder and the connection.
 * ConnectInterceptor creates it, and finishCall hands completion back to the owning RealCall
 * through messageDone. Any IOException seen while opening bodies or reading headers goes through
 * trackFailure before it is rethrown.
 */
package app.net.exchange;

import java.io.IOException;

import app.hpack.ErrorCode;

import bytestream.Sink;
import bytestream.Source;

import clock.Clock2;

import extensions.Extensions;

import httpclient.RealResponseBody;
import httpclient.Request;
import httpclient.RequestBody;
import httpclient.Response;
import httpclient.ResponseBuilder;

import httpinternal.ExchangeCodec;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import runtime.KotlinIntrinsics;

public final class Exchange {
    public final RealConnection connection;
    public final Clock2 eventListener;
    /**
     * Set by trackFailure; it is never cleared, so one error marks this exchange as failed for
     * good.
     */
    public boolean failed;
    public final ExchangeCodec codec;
    public final ExchangeFinder exchangeFinder;
    public final RealCall call;
    /**
     * Holds the duplexing flag passed to createRequestBody.
     */
    public boolean hasRequestBody;
    
    public Exchange(RealCall call, Clock2 eventListener, ExchangeFinder exchangeFinder, ExchangeCodec codec) {
        KotlinIntrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.call = call;
        this.eventListener = eventListener;
        this.exchangeFinder = exchangeFinder;
        this.codec = codec;
        this.connection = codec.getConnection();
    }
    
    /**
     * Records any error first, then lets the call decide through messageDone which exception, if
     * any, ends the call.
     */
    public final IOException finishCall(boolean responseDone, boolean requestDone, IOException e) {
        if (e != null) {
            this.trackFailure(e);
        }
        final Clock2 listener = this.eventListener;
        final RealCall call = this.call;
        if (requestDone) {
            if (e != null) {
                listener.getClass();
                KotlinIntrinsics.checkNotNullParameter(call, "call");
            } else {
                listener.getClass();
                KotlinIntrinsics.checkNotNullParameter(call, "call");
            }
        }
        if (responseDone) {
            if (e != null) {
                listener.getClass();
                KotlinIntrinsics.checkNotNullParameter(call, "call");
            } else {
                listener.getClass();
                KotlinIntrinsics.checkNotNullParameter(call, "call");
            }
        }
        return call.messageDone(this, requestDone, responseDone, e);
    }
    
    /**
     * Requires the request to have a body; its contentLength is passed to both the codec sink and
     * the RequestBodySink wrapper.
     */
    public final RequestBodySink createRequestBody(Request request, boolean duplexing) {
        this.hasRequestBody = duplexing;
        final RequestBody body = request.body;
        KotlinIntrinsics.checkNotNull(body);
        final long contentLength = body.contentLength();
        this.eventListener.getClass();
        KotlinIntrinsics.checkNotNullParameter(this.call, "call");
        final Sink sink = this.codec.createRequestBody(request, contentLength);
        return new RequestBodySink(this, sink, contentLength);
    }
    
    /**
     * Builds the response body from the Content-Type header and the codec's reported length,
     * wrapping the codec source in a ResponseBodySource and a buffer. Open failures are tracked,
     * then rethrown.
     */
    public final RealResponseBody openResponseBody(Response response) {
        try {
            ExchangeCodec codec = this.codec;
            try {
                // Lets the IOException catch compile for calls that throw it undeclared.
                if (false) {
                    throw (IOException) null;
                }
                String contentType = Response.header(response, "Content-Type");
                long contentLength = codec.reportedContentLength(response);
                Source source = codec.openResponseBodySource(response);
                ResponseBodySource responseBody = new ResponseBodySource(this, source, contentLength);
                return new RealResponseBody(contentType, contentLength, Extensions.buffer(responseBody));
            } catch (IOException ioException) {
                this.eventListener.getClass();
                KotlinIntrinsics.checkNotNullParameter(this.call, "call");
                this.trackFailure(ioException);
                throw ioException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * The codec may return null, and null is passed through as is; a non-null builder is tied to
     * this exchange.
     */
    public final ResponseBuilder readResponseHeaders(boolean expectContinue) {
        try {
            try {
                // Lets the IOException catch compile for calls that throw it undeclared.
                if (false) {
                    throw (IOException) null;
                }
                ResponseBuilder result = this.codec.readResponseHeaders(expectContinue);
                if (result != null) {
                    result.exchange = this;
                }
                return result;
            } catch (IOException ioException) {
                this.eventListener.getClass();
                KotlinIntrinsics.checkNotNullParameter(this.call, "call");
                this.trackFailure(ioException);
                throw ioException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Marks this exchange failed, informs the finder, and then, under the connection's lock,
     * decides whether the connection may take new exchanges.
     */
    public final void trackFailure(IOException e) {
        this.failed = true;
        this.exchangeFinder.trackFailure(e);
        final RealConnection connection = this.codec.getConnection();
        final RealCall call = this.call;
        synchronized (connection) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            if (e instanceof StreamResetException) {
                // The first refused stream is tolerated; for example, the count goes 0 to 1 with
                // no effect, and the second refusal makes it 2, which stops new exchanges and
                // counts a route failure.
                if (((StreamResetException) e).errorCode == ErrorCode.REFUSED_STREAM) {
                    if (++connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true;
                        ++connection.routeFailureCount;
                    }
                } else if (((StreamResetException) e).errorCode != ErrorCode.CANCEL || !call.canceled) {
                    connection.noNewExchanges = true;
                    ++connection.routeFailureCount;
                }
            } else if (connection.http2Connection == null || e instanceof ConnectionShutdownException) {
                connection.noNewExchanges = true;
                // The route is reported as failed only if the connection never completed a
                // successful exchange.
                if (connection.successCount == 0) {
                    RealConnection.connectFailed(call.client, connection.route, e);
                    ++connection.routeFailureCount;
                }
            }
        }
    }
    
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
