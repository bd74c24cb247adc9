package app.network.interceptor;

import java.util.UUID;

import ke.AppPreferences;

import le.b0_2;
import le.k0_2;
import le.r0_2;

import qe.f_2;

/**
 * Adds a stable per-install device id header to every request.
 */
public final class DeviceIdInterceptor implements b0_2 {
   public r0_2 a(f_2 chain) {
      k0_2 requestBuilder = new k0_2(chain.e);
      // The first request makes a random UUID and stores it, and later requests reuse it. apply
      // writes asynchronously, so two concurrent first requests can produce different ids.
      String deviceId = AppPreferences.preferences.getString("nl.renrivik.prefs.DEVICE_TOKEN", null);
      if (deviceId == null) {
         deviceId = UUID.randomUUID().toString();
          AppPreferences.editor.putString("nl.renrivik.prefs.DEVICE_TOKEN", deviceId);
          AppPreferences.editor.apply();
      }

      requestBuilder.c("X-NPO-Zapp-Device-ID", deviceId);
      return chain.b(requestBuilder.a());
   }
}
