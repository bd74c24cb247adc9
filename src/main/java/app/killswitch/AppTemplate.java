/*
 * Holds one app's version settings, which Gson reads from the JSON keys named in SerializedName:
 * an end-of-life flag, a minimum and a newest version code kept as strings, and a map of
 * per-version entries. The no-argument constructor sets the defaults: "0" for both codes, false,
 * and an empty map. With that constructor in place, Gson keeps a default whenever the JSON omits
 * the matching key. equals and hashCode cover all four fields, so two templates are equal only
 * when every value matches.
 */
package app.killswitch;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import nl.brimelin.killswitch_remoteconfig.RemoteConfigTemplate;

public final class AppTemplate {

    @SerializedName("end_of_life")
    private final boolean endOfLife;
    @SerializedName("min_version_code")
    private final String minVersionCode;
    @SerializedName("newest_version_code")
    private final String newestVersionCode;
    @SerializedName("versions")
    private final HashMap<String, RemoteConfigTemplate.AppVersion> versions;

    public AppTemplate() {
        HashMap<String, RemoteConfigTemplate.AppVersion> map = new HashMap<>();
        this.minVersionCode = "0";
        this.newestVersionCode = "0";
        this.endOfLife = false;
        this.versions = map;
    }

    public final boolean isEndOfLife() {
        return this.endOfLife;
    }

    public final String getMinVersionCode() {
        return this.minVersionCode;
    }

    public final String getNewestVersionCode() {
        return this.newestVersionCode;
    }

    public final HashMap<String, RemoteConfigTemplate.AppVersion> getVersions() {
        return this.versions;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppTemplate) {
                AppTemplate other = (AppTemplate)obj;
                // Intrinsics.areEqual tolerates null on either side, which can occur when the JSON
                // holds an explicit null for a string or map key.
                if (Intrinsics.areEqual(this.minVersionCode, other.minVersionCode) && Intrinsics.areEqual(this.newestVersionCode, other.newestVersionCode) && this.endOfLife == other.endOfLife && Intrinsics.areEqual(this.versions, other.versions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the usual 31-multiplier chain over the same four fields that equals checks, using 0 for
     * a null string or map and 1 or 0 for the flag. With the defaults, "0" hashes to 48, so the
     * result is ((48 * 31 + 48) * 31 + 0) * 31 + 0 = 1476096.
     */
    public int hashCode() {
        String value = this.minVersionCode;
        int versionsHash = 0;
        int minHash;
        if (value != null) {
            minHash = value.hashCode();
        } else {
            minHash = 0;
        }

        byte prime = 31;
        int result = minHash * prime;
        value = this.newestVersionCode;
        int newestHash;
        if (value != null) {
            newestHash = value.hashCode();
        } else {
            newestHash = 0;
        }

        result = (result + newestHash) * prime;
        int endOfLifeHash = this.endOfLife ? 1 : 0;

        result = (result + endOfLifeHash) * prime;
        HashMap map = this.versions;
        if (map != null) {
            versionsHash = map.hashCode();
        }

        return result + versionsHash;
    }


    public String toString() {
        return "AppTemplate(minVersionCode=" + this.minVersionCode + ", newestVersionCode=" + this.newestVersionCode + ", endOfLife=" + this.endOfLife + ", versions=" + this.versions + ")";
    }
}
