/*
 * Carries the two optional Widevine callbacks through a Parcel. Both callbacks go through
 * ParcelableCreator's write and create helpers, the message callback first and the license
 * callback second. The creator must read them in that same order, because the parcel keeps no
 * field names. Adding a field means changing both methods at the same position.
 */
package com.bitmovin.player.core.offline5

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.core.media2.ParcelableCreator

internal data class WidevineCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        ParcelableCreator.apply {
            // Nullable callbacks are passed straight to write, so the helper decides how a null
            // callback is encoded.
            prepareMessageCallback.write(out, flags)
            prepareLicenseCallback.write(out, flags)
        }
    }

    class WidevineCallbacksCreator : Parcelable.Creator<WidevineCallbacks> {
        override fun createFromParcel(parcel: Parcel): WidevineCallbacks {
            return ParcelableCreator.run {
                // Each create call consumes the next value in order. The casts let null through
                // but throw ClassCastException if a stored value has a different type.
                WidevineCallbacks(
                    prepareMessageCallback = create(parcel) as PrepareMessageCallback?,
                    prepareLicenseCallback = create(parcel) as PrepareLicenseCallback?,
                )
            }
        }

        override fun newArray(size: Int): Array<WidevineCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidevineCallbacks> = WidevineCallbacksCreator()
    }
}
