package nl.telmelia.player.library.presentation.notifications

import android.app.Notification

/**
 * Holds the two callbacks that are forwarded from the Bitmovin notification listener; both must be
 * given.
 */
data class NPONotificationListener(
    /* Called when the notification is started */
    val onNotificationStarted: (notificationId: Int, notification: Notification) -> Unit,

    /* Called when the notification is cancelled */
    val onNotificationCancelled: (notificationId: Int) -> Unit
)
