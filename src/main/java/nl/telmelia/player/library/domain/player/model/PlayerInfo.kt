package nl.telmelia.player.library.domain.player.model

/**
 * @property playerId the player id
 * @property playerVersion the player library version
 * @property skoPlayerVersion the sko mediaplayer version
 */
data class PlayerInfo(
    val playerId: String,
    val playerVersion: String,
    val skoPlayerVersion: String,
)
