/*
 * Callers register a callback together with the Handler it is delivered on, and remove it with the
 * same callback object. The getters return the current playback state, the metadata and the intent
 * that opens the session's activity.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

/**
 * A media controller's implementation: callbacks, transport controls, state, metadata and the
 * session activity.
 */
public interface MediaControllerImpl {
    void registerCallback(androidx.mediarouter.app.MediaControllerCallback callback, Handler handler);

    void unregisterCallback(androidx.mediarouter.app.MediaControllerCallback callback);

    TransportControls getTransportControls();

    PlaybackStateCompat getPlaybackState();

    MediaMetadataCompat getMetadata();

    PendingIntent getSessionActivity();
}
