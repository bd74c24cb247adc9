// Stand-in for the player analytics collector: it keeps the metadata and custom data per source,
// the attached player and the custom data events, and reports them to no server.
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
    val config: AnalyticsConfig,
    val defaultMetadata: DefaultMetadata,
    /** One id per installation, kept in the app's preferences. */
    val userId: String,
) {
    private val sourceMetadata = HashMap<Source, SourceMetadata>()
    private val customData = HashMap<Source, CustomData>()
    private val sentCustomData = mutableListOf<CustomData>()

    var player: Player? = null
        private set

    /** A new id for each attached player; null while none is attached. */
    var impressionId: String? = null
        private set

    fun attachPlayer(player: Player) {
        this.player = player
        impressionId = UUID.randomUUID().toString()
    }

    fun detachPlayer() {
        player = null
        impressionId = null
    }

    fun setSourceMetadata(source: Source, metadata: SourceMetadata) {
        sourceMetadata[source] = metadata
    }

    fun getSourceMetadata(source: Source): SourceMetadata? = sourceMetadata[source]

    fun setCustomData(source: Source, data: CustomData) {
        customData[source] = data
    }

    fun getCustomData(source: Source): CustomData? = customData[source]

    fun sendCustomDataEvent(data: CustomData) {
        sentCustomData += data
    }

    val customDataEvents: List<CustomData> get() = sentCustomData.toList()

    companion object {
        private const val PREFERENCES = "analytics_collector"
        private const val USER_ID = "user_id"

        @JvmStatic
        fun create(context: Context, config: AnalyticsConfig, defaultMetadata: DefaultMetadata): PlayerCollector {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val userId = preferences.getString(USER_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(USER_ID, it).apply() }
            return PlayerCollector(config, defaultMetadata, userId)
        }
    }
}
