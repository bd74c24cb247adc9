/*
 * Bundles an optional resource-identifier callback with the DRM callbacks into one Parcelable.
 * writeToParcel writes the identifier first and the DRM callbacks second. The creator reads them
 * back in that same order. The parcel stores no field names, so changing the order in one method
 * without the other corrupts every later read.
 */
package com.bitmovin.player.core.offline5

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

internal data class OfflineContentCallbacks(
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
    val drmCallbacks: DrmCallbacks,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A callback that does not implement Parcelable becomes null through the safe cast, so
        // after unmarshalling it comes back as null.
        out.writeParcelable(resourceIdentifierCallback as? Parcelable, flags)
        drmCallbacks.writeToParcel(out, flags)
    }

    internal class OfflineContentCallbacksCreator : Parcelable.Creator<OfflineContentCallbacks> {
        override fun createFromParcel(parcel: Parcel): OfflineContentCallbacks {
            // The stored identifier class is resolved with this class's class loader.
            return OfflineContentCallbacks(
                resourceIdentifierCallback = parcel.readParcelable(
                    OfflineContentCallbacks::class.java.classLoader,
                ),
                drmCallbacks = DrmCallbacks.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<OfflineContentCallbacks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineContentCallbacks> = OfflineContentCallbacksCreator()
    }
}
