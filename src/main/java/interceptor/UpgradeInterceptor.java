/*
 * Adds a fixed set of headers to each request in an OkHttp chain, sends it, then reads two
 * response headers to decide which listener call to make. The request is rebuilt from its URL,
 * method, body, tags and merged headers before proceeding. An "X-M4M-Upgrade-Required" value of
 * exactly "eol=true" triggers onFlush. Otherwise its code is compared with the app's build number,
 * and a higher code triggers onEventSent and skips the second header. "X-M4M-Newest-Version" is
 * parsed the same way and a higher code triggers onEventTracked.
 */
package interceptor;

import app.events.EventListener2;
import app.killswitch2.AppMeta;
import app.upgrade.UpgradeNotifier;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class UpgradeInterceptor implements Interceptor {
    /**
     * Supplies the local build number that server codes are compared against, and the fallback
     * code and name when a header omits them.
     */
    public final AppMeta appInfo;
    /**
     * Header name to value pairs added to every request; keys and values must be non-null Strings
     * or the loop in intercept throws.
     */
    public final HashMap headers;
    public final EventListener2 upgradeListener;

    public UpgradeInterceptor(AppMeta appMeta, HashMap hashMap, UpgradeNotifier upgradeNotifier) {
        this.appInfo = appMeta;
        this.headers = hashMap;
        this.upgradeListener = upgradeNotifier;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.getClass();
        new LinkedHashMap<>();
        String method = request.method();
        RequestBody body = request.body();
        Map tags = request.getTags$okhttp();
        // Tags are copied into a mutable map here and then frozen into an unmodifiable copy before
        // the new Request is built.
        Map mutableTags = tags.isEmpty() ? new LinkedHashMap<>() : MapsKt.toMutableMap(tags);
        Headers.Builder headersBuilder = request.headers().newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            Intrinsics.checkNotNullParameter(key, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            // Headers.Builder.add appends rather than replaces, so a name already on the request
            // ends up present twice.
            headersBuilder.add(key, value);
        }
        HttpUrl url = request.url();
        // A null URL skips all of this and reaches the IllegalStateException at the end of the
        // method.
        if (url != null) {
            Headers requestHeaders = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map tagsMap;
            if (mutableTags.isEmpty()) {
                tagsMap = MapsKt.emptyMap();
            } else {
                Map map = Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
                Intrinsics.checkNotNullExpressionValue(map, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                tagsMap = map;
            }
            // Every path below returns this same response; the headers it carries only decide
            // which listener method, if any, is called.
            Response response = chain.proceed(new Request(url, method, requestHeaders, body, tagsMap));
            String upgradeRequired = response.header("X-M4M-Upgrade-Required");
            if (upgradeRequired != null) {
                // Only the exact string "eol=true" matches; a value with extra parts such as
                // "eol=true;code=5" is parsed as a code list instead.
                if (upgradeRequired.contentEquals("eol=true")) {
                    this.upgradeListener.onFlush();
                    return response;
                }
                // Header value is a ';'-separated list holding "code=" and "name=" parts
                List parts = StringsKt.split(upgradeRequired, new String[]{";"}, false, 0);
                // Integer.parseInt throws NumberFormatException when the build number or the
                // parsed code is not a plain integer, and that escapes intercept.
                int currentCode = Integer.parseInt(this.appInfo.buildNumber);
                Iterator it = parts.iterator();
                String code = this.appInfo.buildNumber;
                String name = this.appInfo.versionName;
                while (it.hasNext()) {
                    String part = (String) it.next();
                    // For "code=120;name=2.3" the parts are "code=120" and "name=2.3"; splitting
                    // "code=120" on "code=" gives ["", "120"], so code becomes "120". A part
                    // without the key gives one piece and is ignored, and a later code= part
                    // overrides an earlier one.
                    List codeParts = StringsKt.split(part, new String[]{"code="}, false, 0);
                    if (codeParts.size() == 2) {
                        code = (String) codeParts.get(1);
                    }
                    List nameParts = StringsKt.split(part, new String[]{"name="}, false, 0);
                    if (nameParts.size() == 2) {
                        name = (String) nameParts.get(1);
                    }
                }
                // Only a strictly higher server code notifies: with build 118 and code 120,
                // onEventSent("120", "2.3") is called and the newest-version header is never read;
                // an equal or lower code falls through.
                if (currentCode < Integer.parseInt(code)) {
                    this.upgradeListener.onEventSent(code, name);
                    return response;
                }
            }
            // Reached when the upgrade header is absent or its code is not higher than the local
            // build.
            String newestVersion = response.header("X-M4M-Newest-Version");
            if (newestVersion != null) {
                List parts = StringsKt.split(newestVersion, new String[]{";"}, false, 0);
                int currentCode = Integer.parseInt(this.appInfo.buildNumber);
                Iterator it = parts.iterator();
                String code = this.appInfo.buildNumber;
                String name = this.appInfo.versionName;
                while (it.hasNext()) {
                    String part = (String) it.next();
                    List codeParts = StringsKt.split(part, new String[]{"code="}, false, 0);
                    if (codeParts.size() == 2) {
                        code = (String) codeParts.get(1);
                    }
                    List nameParts = StringsKt.split(part, new String[]{"name="}, false, 0);
                    if (nameParts.size() == 2) {
                        name = (String) nameParts.get(1);
                    }
                }
                // Same comparison and parsing as the upgrade header, but the response is returned
                // whether or not the listener is called.
                if (currentCode < Integer.parseInt(code)) {
                    this.upgradeListener.onEventTracked(code, name);
                }
            }
            return response;
        }
        throw new IllegalStateException("url == null".toString());
    }
}
