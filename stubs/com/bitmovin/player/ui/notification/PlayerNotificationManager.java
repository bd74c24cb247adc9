// Stand-in for the player SDK's playback notification: while a player is set it shows a notification
// in the given channel, and tells its listener when the notification starts and when it is cancelled.
package com.bitmovin.player.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.ui.notification.NotificationListener;

public class PlayerNotificationManager {
    private final Context context;
    private final String channelId;
    private final int notificationId;
    private Player player;
    private NotificationListener notificationListener;

    public PlayerNotificationManager(Context context, String channelId, int notificationId) {
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (this.player != null) {
            manager.cancel(notificationId);
            if (notificationListener != null) {
                notificationListener.onNotificationCancelled(notificationId);
            }
        }
        this.player = player;
        if (player != null) {
            // This stub builds the notification once, with a fixed play icon and the source title,
            // and never refreshes it on player events, unlike the SDK's manager, which updates it
            // as playback changes.
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(player.getSource() != null ? player.getSource().getConfig().getTitle() : null)
                    .setOngoing(true)
                    .build();
            manager.notify(notificationId, notification);
            if (notificationListener != null) {
                notificationListener.onNotificationStarted(notificationId, notification);
            }
        }
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }
}
