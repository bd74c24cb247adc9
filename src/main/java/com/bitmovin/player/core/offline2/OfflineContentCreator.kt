/*
 * Parcelable creator for OfflineContent that gives each parcel two tries: a normal read first,
 * then a read with fallback.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.OfflineContentParcelReader

internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {

    // Creates an OfflineContent from a parcel.
    // Reading is first attempted without fallback; if that throws, the parcel is rewound
    // to its starting position and read again with fallback enabled.
    override fun createFromParcel(input: Parcel): OfflineContent {
        // Start of this object's data, so the retry can begin at the same spot.
        val safeIndex = input.dataPosition()
        return try {
            OfflineContentParcelReader.read(input, fallback = false)
        } catch (e: Exception) {
            // The failed read may already have consumed part of the parcel; without rewinding, the
            // fallback read would start mid-object. An exception from this second read reaches the
            // caller.
            input.setDataPosition(safeIndex)
            OfflineContentParcelReader.read(input, fallback = true)
        }
    }

    override fun newArray(size: Int): Array<OfflineContent?> {
        return arrayOfNulls(size)
    }
}
