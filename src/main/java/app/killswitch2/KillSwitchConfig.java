/*
 * Bundles an AppMeta, two strings each for an update-required notice and an end-of-life notice, a
 * button text and a dialog theme int, and makes them Parcelable. The constructor rejects null
 * arguments through Kotlin's null checks. writeToParcel writes the fields in declaration order,
 * and toString, hashCode and equals all cover the seven fields.
 */
package app.killswitch2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;
import kotlin.jvm.internal.Intrinsics;

public final class KillSwitchConfig implements Parcelable {
    public final AppMeta appMeta;
    public final String updateRequiredTitle;
    public final String updateRequiredText;
    public final String updateRequiredButtonText;
    public final String endOfLifeTitle;
    public final String endOfLifeText;
    /**
     * Stored, parcelled and compared as a plain int; the constructor does not check it.
     */
    public final int dialogThemeRes;
    /**
     * Same ParcelableCreator class as AppMeta, constructed with 2 instead of 1.
     */
    public static final Parcelable.Creator<KillSwitchConfig> CREATOR = new ParcelableCreator(2);

    public KillSwitchConfig(AppMeta appMeta, String updateRequiredTitle, String updateRequiredText,
            String updateRequiredButtonText, String endOfLifeTitle, String endOfLifeText, int dialogThemeRes) {
        // Each check throws before any field is set, so a null argument never yields a partly
        // built config.
        Intrinsics.checkNotNullParameter(appMeta, "appMeta");
        Intrinsics.checkNotNullParameter(updateRequiredTitle, "updateRequiredTitle");
        Intrinsics.checkNotNullParameter(updateRequiredText, "updateRequiredText");
        Intrinsics.checkNotNullParameter(updateRequiredButtonText, "updateRequiredButtonText");
        Intrinsics.checkNotNullParameter(endOfLifeTitle, "endOfLifeTitle");
        Intrinsics.checkNotNullParameter(endOfLifeText, "endOfLifeText");
        this.appMeta = appMeta;
        this.updateRequiredTitle = updateRequiredTitle;
        this.updateRequiredText = updateRequiredText;
        this.updateRequiredButtonText = updateRequiredButtonText;
        this.endOfLifeTitle = endOfLifeTitle;
        this.endOfLifeText = endOfLifeText;
        this.dialogThemeRes = dialogThemeRes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Nested with the caller's flags, whereas AppMeta writes its icon with 0. A reader must
        // take the AppMeta first, then the five strings in this order, then the int.
        parcel.writeParcelable(this.appMeta, flags);
        parcel.writeString(this.updateRequiredTitle);
        parcel.writeString(this.updateRequiredText);
        parcel.writeString(this.updateRequiredButtonText);
        parcel.writeString(this.endOfLifeTitle);
        parcel.writeString(this.endOfLifeText);
        parcel.writeInt(this.dialogThemeRes);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("KillSwitchConfig(appMeta=");
        builder.append(this.appMeta);
        builder.append(", updateRequiredTitle=");
        builder.append(this.updateRequiredTitle);
        builder.append(", updateRequiredText=");
        builder.append(this.updateRequiredText);
        builder.append(", updateRequiredButtonText=");
        builder.append(this.updateRequiredButtonText);
        builder.append(", endOfLifeTitle=");
        builder.append(this.endOfLifeTitle);
        builder.append(", endOfLifeText=");
        builder.append(this.endOfLifeText);
        builder.append(", dialogThemeRes=");
        // appends the theme resource and the closing text, then builds the string
        return builder.append(this.dialogThemeRes).append(")").toString();
    }

    @Override
    public final int hashCode() {
        AppMeta appMeta = this.appMeta;
        // Each step adds one field's hash to the running total and multiplies by 31. For example,
        // if every field hashed to 0 and dialogThemeRes were 7, the result would be 7.
        int result = (appMeta != null ? appMeta.hashCode() : 0) * 31;
        String title = this.updateRequiredTitle;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String text = this.updateRequiredText;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        String buttonText = this.updateRequiredButtonText;
        result = (result + (buttonText != null ? buttonText.hashCode() : 0)) * 31;
        String endTitle = this.endOfLifeTitle;
        result = (result + (endTitle != null ? endTitle.hashCode() : 0)) * 31;
        String endText = this.endOfLifeText;
        result = (result + (endText != null ? endText.hashCode() : 0)) * 31;
        // The theme int is added last with no multiply after it; int overflow along the way just
        // wraps.
        return Integer.hashCode(this.dialogThemeRes) + result;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be a
        // KillSwitchConfig whose seven fields all match.
        if (this != o) {
            if (o instanceof KillSwitchConfig) {
                KillSwitchConfig other = (KillSwitchConfig) o;
                // Intrinsics.areEqual accepts null on either side and otherwise calls equals.
                // AppMeta defines no equals, so the appMeta fields match only when they are the
                // same object.
                if (Intrinsics.areEqual(this.appMeta, other.appMeta) && Intrinsics.areEqual(this.updateRequiredTitle, other.updateRequiredTitle) && Intrinsics.areEqual(this.updateRequiredText, other.updateRequiredText) && Intrinsics.areEqual(this.updateRequiredButtonText, other.updateRequiredButtonText) && Intrinsics.areEqual(this.endOfLifeTitle, other.endOfLifeTitle) && Intrinsics.areEqual(this.endOfLifeText, other.endOfLifeText) && this.dialogThemeRes == other.dialogThemeRes) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        }

        return true;
    }
}
