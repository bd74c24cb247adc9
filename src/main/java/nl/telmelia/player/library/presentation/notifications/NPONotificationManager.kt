/*
 * Forwards a player and a listener to a Bitmovin PlayerNotificationManager that is supplied at
 * construction. Each setter reassigns the value on the wrapped manager, so the most recent call
 * wins.
 */
package nl.telmelia.player.library.presentation.notifications

import android.app.Notification
import com.bitmovin.player.api.ui.notification.NotificationListener
import com.bitmovin.player.ui.notification.PlayerNotificationManager
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.NPOPlayer

/**
 * Manages a media notification on a Player.
 */
class NPONotificationManager internal constructor(private val playerNotificationManager: PlayerNotificationManager) {

    fun setPlayer(npoPlayer: NPOPlayer?) {
        // A null player, or one that is not an NPOPlayerBitmovin, clears the manager's player
        // instead of keeping the previous one.
        playerNotificationManager.player = (npoPlayer as? NPOPlayerBitmovin)?.player
    }

    fun setListener(listener: NPONotificationListener?) {
        // A null listener is passed on as null, which replaces any listener set before.
        playerNotificationManager.setNotificationListener(listener?.mapToBitmovinListener())
    }

    private fun NPONotificationListener.mapToBitmovinListener(): NotificationListener {
        return object : NotificationListener {
            override fun onNotificationStarted(notificationId: Int, notification: Notification) =
                this@mapToBitmovinListener.onNotificationStarted(notificationId, notification)

            override fun onNotificationCancelled(notificationId: Int) =
                this@mapToBitmovinListener.onNotificationCancelled(notificationId)
        }
    }
}
