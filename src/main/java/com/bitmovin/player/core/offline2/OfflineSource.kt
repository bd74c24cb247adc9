/*
 * Carries the fields of an OfflineSourceConfig as a Parcelable. fromConfig copies them one to one,
 * and writeToParcel and OfflineSourceCreator then write and read them in the same fixed order.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.core.media2.ParcelableCreator
import java.io.File

/**
 * Wrapper for [com.bitmovin.player.api.offline.OfflineSourceConfig]
 */
internal class OfflineSource(
    val drmId: ByteArray?,
    val cacheDirectory: File,
    val trackStateFile: File?,
    val restrictToOffline: Boolean,
    val resourceIdentifierCallback: ResourceIdentifierCallback?
) : Parcelable {

    companion object {
        fun fromConfig(sourceConfig: OfflineSourceConfig): OfflineSource {
            return OfflineSource(
                drmId = sourceConfig.drmId,
                cacheDirectory = sourceConfig.cacheDirectory,
                trackStateFile = sourceConfig.trackStateFile,
                restrictToOffline = sourceConfig.isRestrictToOffline,
                resourceIdentifierCallback = sourceConfig.resourceIdentifierCallback
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSource> = OfflineSourceCreator()
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Field order must match createFromParcel exactly: drmId, cacheDirectory,
            // trackStateFile, the flag, then the callback; reordering one side misreads every
            // later field. A null drmId is written as length -1 and read back as null by
            // createByteArray.
            writeByteArray(drmId)
            writeSerializable(cacheDirectory)
            writeSerializable(trackStateFile)
            // Stored as an int: true becomes 1 and false 0, and the reader treats any non-zero
            // value as true.
            writeInt(if (restrictToOffline) 1 else 0)
            // Brings ParcelableCreator's write extension into scope to store the possibly null
            // callback; ParcelableCreator.create reads it back.
            with(ParcelableCreator) { resourceIdentifierCallback.write(dest, flags) }
        }
    }

    class OfflineSourceCreator : Parcelable.Creator<OfflineSource> {
        override fun createFromParcel(parcel: Parcel): OfflineSource {
            return OfflineSource(
                drmId = parcel.createByteArray(),
                cacheDirectory = parcel.readSerializable() as File,
                trackStateFile = parcel.readSerializable() as File?,
                restrictToOffline = parcel.readInt() != 0,
                resourceIdentifierCallback = ParcelableCreator.create(parcel) as ResourceIdentifierCallback?
            )
        }

        override fun newArray(size: Int): Array<OfflineSource?> {
            return arrayOfNulls(size)
        }
    }
}
