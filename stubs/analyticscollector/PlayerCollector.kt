// Stand-in for the player analytics collector: it gives the installation a user id and each
// attached player an impression id. It reports to no server, so the source metadata, custom data
// and custom data events that it is handed are not kept.
package analyticscollector

import analyticsmodel.AnalyticsConfig
import analyticsmodel.CustomData
import analyticsmodel.DefaultMetadata
import analyticsmodel.SourceMetadata
import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import java.util.UUID

class PlayerCollector private constructor(
    /** One id per installation, kept in the app's preferences. */
    val userId: String,
) {
    /** A new id for each attached player; null while none is attached. */
    var impressionId: String? = null
        private set

    /**
     * The player is ignored here; the library's collector listens to the player's playback events
     * to report them.
     */
    fun attachPlayer(player: Player) {
        impressionId = UUID.randomUUID().toString()
    }

    fun detachPlayer() {
        impressionId = null
    }

    fun setSourceMetadata(source: Source, metadata: SourceMetadata) {
    }

    fun setCustomData(source: Source, data: CustomData) {
    }

    fun sendCustomDataEvent(data: CustomData) {
    }

    companion object {
        private const val PREFERENCES = "analytics_collector"
        private const val USER_ID = "user_id"

        @JvmStatic
        fun create(context: Context, config: AnalyticsConfig, defaultMetadata: DefaultMetadata): PlayerCollector {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val userId = preferences.getString(USER_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(USER_ID, it).apply() }
            return PlayerCollector(userId)
        }
    }
}
