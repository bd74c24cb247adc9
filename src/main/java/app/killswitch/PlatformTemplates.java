package app.killswitch;

import a5.z_2;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import z4.j_2;

/**
 * Gson fills the map from the "android" key. Templates are looked up under the static platformKey.
 */
public final class PlatformTemplates {

    @SerializedName("android")
    private final HashMap<String, AppTemplate> templatesByPlatform;
    public static String platformKey = "";

    /**
     * The default holds one empty template under the current platformKey, so getTemplate still
     * works when nothing has been fetched.
     */
    public PlatformTemplates() {
        j_2 myWindow = new j_2(platformKey, new AppTemplate());
        this.templatesByPlatform = z_2.F2(new j_2[]{ myWindow });
    }


    /**
     * Y rejects a missing entry. A platformKey that changes after construction can leave this
     * lookup empty.
     */
    public final AppTemplate getTemplate() {
        Object template = this.templatesByPlatform.get(platformKey);
        i4.a.Y(template);
        return (AppTemplate)template;
    }
}
