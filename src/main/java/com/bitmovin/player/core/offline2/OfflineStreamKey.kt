/*
 * Stream key that adds a trackType to the period, group and stream indices of OpenStreamKey and
 * can be written to and read from a parcel.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.core.streamkey.OpenStreamKey

internal class OfflineStreamKey(period: Int, groupIndex: Int, streamIndex: Int, val trackType: Int) :
    OpenStreamKey(period, groupIndex, streamIndex) {

    /**
     * Reads four ints in the order period, group, stream, trackType, which must match the parent's
     * writeToParcel followed by the trackType write below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * trackType and the concrete class are ignored, so any OpenStreamKey with the same three
     * indices is equal. For example, (0,1,2) with type 1 equals (0,1,2) with type 3.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenStreamKey) return false

        return periodIndex == other.periodIndex && groupIndex == other.groupIndex &&
            streamIndex == other.streamIndex
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Appended after the parent's fields, so it is the last int the parcel constructor reads.
        dest.writeInt(this.trackType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfflineStreamKey> {
            override fun createFromParcel(source: Parcel): OfflineStreamKey {
                return OfflineStreamKey(source)
            }

            override fun newArray(size: Int): Array<OfflineStreamKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
