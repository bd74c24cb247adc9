/*
 * Declares a Room database whose single abstract accessor provides a TagDao.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import androidx.room.RoomDatabase
import app.tagging.TagDao

internal abstract class NpoTagDatabase : RoomDatabase() {

    abstract fun tagDao(): TagDao
}
