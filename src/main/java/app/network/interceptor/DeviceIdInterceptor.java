/*
 * Adds a device id header to every OkHttp request. The id is read from shared preferences. When
 * none is stored yet, a random UUID is generated and written back with apply, so later requests
 * and later launches reuse the same value.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.UUID;

import app.settings.AppPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceIdInterceptor implements Interceptor {
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Request.Builder requestBuilder = chain.request().newBuilder();
      String deviceId = AppPreferences.preferences.getString("nl.renrivik.prefs.DEVICE_TOKEN", null);
      if (deviceId == null) {
         deviceId = UUID.randomUUID().toString();
          AppPreferences.editor.putString("nl.renrivik.prefs.DEVICE_TOKEN", deviceId);
          AppPreferences.editor.apply();
      }

      // header replaces any existing value under this name rather than adding a second one.
      requestBuilder.header("X-NPO-Zapp-Device-ID", deviceId);
      return chain.proceed(requestBuilder.build());
   }
}
