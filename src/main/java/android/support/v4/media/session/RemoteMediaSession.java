/*
 * As an IInterface, each call may cross to another process and throw RemoteException when that
 * process is gone, so callers must catch it. getLaunchPendingIntent is the remote side's
 * counterpart of a controller's getSessionActivity.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

/**
 * A remote media session as a controller talks to it: controller callbacks are registered and
 * removed, and its state, metadata and session activity read.
 */
public interface RemoteMediaSession extends IInterface {
    void registerCallbackListener(IInterface controllerCallback) throws RemoteException;

    void unregisterCallbackListener(IInterface controllerCallback) throws RemoteException;

    PlaybackStateCompat getPlaybackState() throws RemoteException;

    MediaMetadataCompat getMetadata() throws RemoteException;

    PendingIntent getLaunchPendingIntent() throws RemoteException;
}
