/*
 * Holds app templates keyed by platform under the JSON name "android", and returns the template
 * for the shared static platformKey. The constructor seeds the map with a default AppTemplate
 * under whatever platformKey holds at that moment, so getTemplate has an entry before any JSON is
 * read.
 */
package app.killswitch;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformTemplates {

    @SerializedName("android")
    private final HashMap<String, AppTemplate> templatesByPlatform;
    public static String platformKey = "";

    public PlatformTemplates() {
        Pair<String, AppTemplate> myWindow = new Pair<>(platformKey, new AppTemplate());
        this.templatesByPlatform = MapsKt.hashMapOf(myWindow);
    }


    public final AppTemplate getTemplate() {
        // platformKey is read again at lookup time. If it changed after construction, or the
        // parsed map has no entry for it, the lookup gives null and checkNotNull throws.
        Object template = this.templatesByPlatform.get(platformKey);
        Intrinsics.checkNotNull(template);
        return (AppTemplate)template;
    }
}
