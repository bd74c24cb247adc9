package app.network.interceptor;

import app.tracking.TrackingInfo;

import le.b0_2;
import le.k0_2;
import le.r0_2;

import qe.f_2;

/**
 * Puts the tracking prefix in front of the existing User-Agent.
 */
public final class UserAgentInterceptor implements b0_2 {
   public r0_2 a(f_2 chain) {
      String guid = TrackingInfo.getUserAgentPrefix();
      // valueOf turns a missing header into the text "null", so the result is then "prefix null".
      String wasUserAgent = String.valueOf(chain.e.c.d("User-Agent"));
      k0_2 requestBuilder = new k0_2(chain.e);
      requestBuilder.c("User-Agent", guid + " " + wasUserAgent);
      return chain.b(requestBuilder.a());
   }
}
