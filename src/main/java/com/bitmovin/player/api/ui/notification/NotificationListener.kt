/*
 * A listener gets the notification id in both calls, so it can match each cancellation to its
 * start.
 */
package com.bitmovin.player.api.ui.notification

import android.app.Notification

/**
 * Told when the media notification of a player is posted and when it is taken away.
 */
interface NotificationListener {
    fun onNotificationStarted(notificationId: Int, notification: Notification)

    fun onNotificationCancelled(notificationId: Int)
}
