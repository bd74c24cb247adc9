/*
 * Rebuilds the kill switch values from a parcel, choosing the type by the kind fixed at
 * construction. The read order must match the write order exactly, or values land in the wrong
 * constructor arguments.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.killswitch2.AppMeta;
import app.killswitch2.KillSwitchConfig;

/**
 * Parcelable.Creator of the kill switch's parcelables: kind 1 reads an AppMeta, kind 2 a
 * KillSwitchConfig, each in the order its writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any kind other than 1 reads a KillSwitchConfig, so the kind is not checked against 2.
        if (kind == 1) {
            return new AppMeta(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    (Uri) parcel.readParcelable(AppMeta.class.getClassLoader()));
        }
        // The nested AppMeta comes first, read with AppMeta's class loader, followed by five
        // strings and an int.
        return new KillSwitchConfig((AppMeta) parcel.readParcelable(AppMeta.class.getClassLoader()), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new AppMeta[size] : new KillSwitchConfig[size];
    }
}
