package app.offline

import android.content.Context

/** Gives the folder under which offline content is kept. */
class OfflineDirectoryProvider(@JvmField val context: Context)
