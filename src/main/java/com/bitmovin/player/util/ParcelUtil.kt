/*
 * Converts a Parcelable to raw Parcel bytes and back. Each call borrows a pooled Parcel and
 * recycles it in finally, even when writing or reading throws.
 */
package com.bitmovin.player.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Turns parcelables into bytes and back.
 */
object ParcelUtil {
    @JvmStatic
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcelable.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun <T> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the creator reads.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
