/*
 * The Parcelable.Creator that rebuilds a MediaFile, reading the Uri as a parcelable and the File
 * as a serializable.
 */
package app.imagepicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Reads a MediaFile back in the order writeToParcel wrote it: uri, then file.
 */
public final class MediaFileCreator implements Parcelable.Creator<MediaFile> {

    @Override
    public MediaFile createFromParcel(Parcel in) {
        // The reads must keep this order, or the parcel's bytes are read as the wrong types.
        Uri uri = in.readParcelable(MediaFile.class.getClassLoader());
        File file = (File) in.readSerializable();
        return new MediaFile(uri, file);
    }

    @Override
    public MediaFile[] newArray(int size) {
        // The slots are null until the caller fills them.
        return new MediaFile[size];
    }
}
