/*
 * An immutable pair of a Uri and a File that can be written to a Parcel. Equality and the hash use
 * both fields, and either field may be null.
 */
package app.imagepicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class MediaFile implements Parcelable {

    public static final MediaFileCreator CREATOR = new MediaFileCreator();

    public final Uri uri;

    public final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaFile)) {
            return false;
        }
        MediaFile mediaFile = (MediaFile) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, mediaFile.uri) && kotlin.jvm.internal.Intrinsics.areEqual(this.file, mediaFile.file);
    }

    public final int hashCode() {
        Uri uri = this.uri;
        // Combines the two hashes with a multiplier of 31 and uses 0 for a null field; for
        // example, both fields null give 0.
        int uriHash = (uri != null ? uri.hashCode() : 0) * 31;
        File file = this.file;
        return uriHash + (file != null ? file.hashCode() : 0);
    }

    public final String toString() {
        return "MediaFile(uri=" + this.uri + ", file=" + this.file + ")";
    }

    public final void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, "parcel");
        // The uri is written first as a Parcelable and the file second as a Serializable, so
        // reading back must follow the same order and kinds.
        dest.writeParcelable(this.uri, flags);
        dest.writeSerializable(this.file);
    }
}
