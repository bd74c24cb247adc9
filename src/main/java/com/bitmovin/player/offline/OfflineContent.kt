/*
 * Describes one piece of offline content and carries it through a Parcel. writeToParcel writes the
 * id, the root folder, the source config and then the optional callback. CREATOR hands reading to
 * OfflineContentParcelReader with fallback false, so both sides must keep that order. Identity
 * rests on contentID and rootFolder only; the source config and the callback take no part in
 * equals or hashCode.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig

/**
 * Content that is downloaded for offline playback: the config of its source, the folder that
 * holds the folders of all offline content, and the id of this content's folder in it.
 */
class OfflineContent @JvmOverloads constructor(
    val sourceConfig: SourceConfig,
    val rootFolder: String,
    val contentID: String,
    val resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written as the id, the root folder, the source config and then the callback when it can be
     * parcelled; [OfflineContentParcelReader] reads it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentID)
        dest.writeString(rootFolder)
        dest.writeParcelable(sourceConfig, flags)
        // writeValue can only flatten values Android knows, so a callback that is neither
        // Parcelable nor Serializable is written as null and reads back as null.
        dest.writeValue(resourceIdentifierCallback?.takeIf { it is Parcelable || it is java.io.Serializable })
    }

    override fun equals(other: Any?): Boolean =
        other is OfflineContent && other.contentID == contentID && other.rootFolder == rootFolder

    /**
     * This agrees with equals: two contents with the same id and folder but different configs get
     * the same hash.
     */
    override fun hashCode(): Int = 31 * contentID.hashCode() + rootFolder.hashCode()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            contentId: String,
            rootFolder: String,
            sourceConfig: SourceConfig,
            resourceIdentifierCallback: ResourceIdentifierCallback? = null,
        ): OfflineContent = OfflineContent(sourceConfig, rootFolder, contentId, resourceIdentifierCallback)

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineContent> = object : Parcelable.Creator<OfflineContent> {
            override fun createFromParcel(source: Parcel): OfflineContent = OfflineContentParcelReader.read(source, fallback = false)

            override fun newArray(size: Int): Array<OfflineContent?> = arrayOfNulls(size)
        }
    }
}
