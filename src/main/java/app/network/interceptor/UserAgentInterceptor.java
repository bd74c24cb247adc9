/*
 * Rewrites the outgoing User-Agent header as the TrackingInfo prefix, a space, and the request's
 * existing value.
 */
package app.network.interceptor;

import app.tracking.TrackingInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
   public Response intercept(Interceptor.Chain chain) throws IOException {
      String guid = TrackingInfo.getUserAgentPrefix();
      // String.valueOf turns a missing header into the text "null", so a request without a
      // User-Agent goes out as the prefix followed by " null".
      String wasUserAgent = String.valueOf(chain.request().headers().get("User-Agent"));
      Request.Builder requestBuilder = chain.request().newBuilder();
      requestBuilder.header("User-Agent", guid + " " + wasUserAgent);
      return chain.proceed(requestBuilder.build());
   }
}
