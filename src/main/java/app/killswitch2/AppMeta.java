/*
 * Holds an app's id, name, build number, version name and icon URI, and writes them to a Parcel in
 * that order. The constructor assigns every field first. It then throws on an empty name, on a
 * build number that is empty or not all digits, and on an empty version name.
 */
package app.killswitch2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelableCreator;
import kotlin.jvm.internal.Intrinsics;

public final class AppMeta implements Parcelable {
    public final String appId;
    public final String appName;
    public final String buildNumber;
    public final String versionName;
    public final Uri iconUri;
    public static final Parcelable.Creator<AppMeta> CREATOR = new ParcelableCreator(1);

    public AppMeta(String appId, String appName, String buildNumber, String versionName, Uri iconUri) {
        this.appId = appId;
        this.appName = appName;
        this.buildNumber = buildNumber;
        this.versionName = versionName;
        this.iconUri = iconUri;
        if (appName.length() == 0) {
            throw new RuntimeException("The app name must not be an empty string");
        } else {
            // isDigitsOnly returns true for an empty string, so the length check is needed as
            // well; "42" passes, while "4.2" and "" throw.
            if (buildNumber.length() == 0 || !TextUtils.isDigitsOnly(buildNumber)) {
                throw new RuntimeException("The build number must be a numeric string");
            } else {
                if (versionName.length() == 0) {
                    throw new RuntimeException("The version name must not be an empty string");
                }
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.buildNumber);
        dest.writeString(this.versionName);
        // The URI goes through writeParcelable after the four strings, so a reader must call
        // readParcelable at that same position.
        dest.writeParcelable(this.iconUri, 0);
    }
}
