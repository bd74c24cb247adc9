/*
 * Lets Widevine callbacks travel through an Android Parcel. Both writing and reading go entirely
 * through WidevineCallbacks, so this class adds nothing before or after that data. Its parcel
 * layout is exactly the WidevineCallbacks layout.
 */
package com.bitmovin.player.core.offline5

import android.os.Parcel
import android.os.Parcelable

internal data class DrmCallbacks(
    val widevine: WidevineCallbacks,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        widevine.writeToParcel(out, flags)
    }

    internal class DrmCallbacksCreator : Parcelable.Creator<DrmCallbacks> {
        /**
         * Reads with WidevineCallbacks.CREATOR from the current parcel position, which matches
         * writeToParcel writing only the widevine fields.
         */
        override fun createFromParcel(parcel: Parcel): DrmCallbacks {
            return DrmCallbacks(
                widevine = WidevineCallbacks.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<DrmCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrmCallbacks> = DrmCallbacksCreator()
    }
}
