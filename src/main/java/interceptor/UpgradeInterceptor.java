package interceptor;

import a5.t_2;
import a5.z_2;

import app.events.EventListener2;
import app.killswitch2.AppMeta;
import app.upgrade.UpgradeNotifier;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import le.a0_2;
import le.b0_2;
import le.l0_2;
import le.p0_2;
import le.r0_2;
import le.w_2;
import le.x_2;

import me.b_2;

import qe.f_2;

import z7.n_2;

/**
 * Adds the fixed app headers to every request and reads the upgrade headers off every response,
 * telling the notifier when the server reports a newer build or an end of life.
 */
public final class UpgradeInterceptor implements b0_2 {
    public final AppMeta appInfo;
    public final HashMap headers;
    public final EventListener2 upgradeListener;

    public UpgradeInterceptor(AppMeta appMeta, HashMap hashMap, UpgradeNotifier upgradeNotifier) {
        this.appInfo = appMeta;
        this.headers = hashMap;
        this.upgradeListener = upgradeNotifier;
    }

    @Override
    public final r0_2 a(f_2 chain) {
        l0_2 request = chain.e;
        request.getClass();
        new LinkedHashMap<>();
        String method = request.b;
        p0_2 body = request.d;
        Map tags = request.e;
        // Tags are copied into a mutable map so the rebuilt request does not share the original
        // request's map.
        Map mutableTags = tags.isEmpty() ? new LinkedHashMap<>() : z_2.R2(tags);
        w_2 headersBuilder = request.c.g();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Every header name and value must be non-null; a null entry throws before any header
            // is added.
            i4.a.b0(key, "name");
            i4.a.b0(value, "value");
            headersBuilder.a(key, value);
        }
        a0_2 url = request.a_3;
        if (url != null) {
            x_2 requestHeaders = headersBuilder.d();
            byte[] emptyBytes = b_2.a_3;
            Map tagsMap;
            // With no tags the request gets the shared empty map instead of allocating a new
            // unmodifiable copy.
            if (mutableTags.isEmpty()) {
                tagsMap = t_2.h;
            } else {
                Map map = Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
                i4.a.a0(map, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                tagsMap = map;
            }
            r0_2 response = chain.b(new l0_2(url, method, requestHeaders, body, tagsMap));
            // The upgrade-required header takes precedence: when it forces an upgrade or end of
            // life, the newest-version header is never read.
            String upgradeRequired = r0_2.c(response, "X-M4M-Upgrade-Required");
            if (upgradeRequired != null) {
                // Only the exact value "eol=true" counts; any other text is parsed as a code and
                // name list.
                if (upgradeRequired.contentEquals("eol=true")) {
                    this.upgradeListener.onFlush();
                    return response;
                }
                // Header value is a ';'-separated list holding "code=" and "name=" parts
                List parts = n_2.J1(upgradeRequired, new String[]{";"}, 0, 6);
                // The build number must parse as an int, and so must any server code, or the call
                // throws NumberFormatException after the response was received.
                int currentCode = Integer.parseInt(this.appInfo.buildNumber);
                Iterator it = parts.iterator();
                // Parts lacking "code=" or "name=" leave the app's own values, so a header without
                // a code never triggers the notifier. For "code=120;name=4.2" against build 118,
                // the code is 120 and onEventSent fires.
                String code = this.appInfo.buildNumber;
                String name = this.appInfo.versionName;
                while (it.hasNext()) {
                    String part = (String) it.next();
                    List codeParts = n_2.J1(part, new String[]{"code="}, 0, 6);
                    if (codeParts.size() == 2) {
                        code = (String) codeParts.get(1);
                    }
                    List nameParts = n_2.J1(part, new String[]{"name="}, 0, 6);
                    if (nameParts.size() == 2) {
                        name = (String) nameParts.get(1);
                    }
                }
                // Only a strictly higher server code notifies; an equal or lower code falls
                // through to the newest-version check.
                if (currentCode < Integer.parseInt(code)) {
                    this.upgradeListener.onEventSent(code, name);
                    return response;
                }
            }
            // This header is advisory: a newer build is only tracked and the response is returned
            // in either case.
            String newestVersion = r0_2.c(response, "X-M4M-Newest-Version");
            if (newestVersion != null) {
                List parts = n_2.J1(newestVersion, new String[]{";"}, 0, 6);
                int currentCode = Integer.parseInt(this.appInfo.buildNumber);
                Iterator it = parts.iterator();
                String code = this.appInfo.buildNumber;
                String name = this.appInfo.versionName;
                while (it.hasNext()) {
                    String part = (String) it.next();
                    List codeParts = n_2.J1(part, new String[]{"code="}, 0, 6);
                    if (codeParts.size() == 2) {
                        code = (String) codeParts.get(1);
                    }
                    List nameParts = n_2.J1(part, new String[]{"name="}, 0, 6);
                    if (nameParts.size() == 2) {
                        name = (String) nameParts.get(1);
                    }
                }
                if (currentCode < Integer.parseInt(code)) {
                    this.upgradeListener.onEventTracked(code, name);
                }
            }
            return response;
        }
        // A request without a URL cannot be rebuilt, so the chain fails here.
        throw new IllegalStateException("url == null".toString());
    }
}
