package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

/**
 * A media controller's implementation: callbacks, transport controls, state, metadata and the
 * session activity.
 */
public interface j_2 {
    void d(androidx.mediarouter.app.s_2 callback, Handler handler);

    void b(androidx.mediarouter.app.s_2 callback);

    TransportControls e();

    PlaybackStateCompat getPlaybackState();

    MediaMetadataCompat getMetadata();

    PendingIntent c();
}
