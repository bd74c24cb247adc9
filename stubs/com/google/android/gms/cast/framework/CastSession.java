// Stand-in for the cast SDK's cast session: the session with one connected receiver device, its
// volume and mute state, and the client of its media channel.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastSession {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final List<Cast.Listener> castListeners = new CopyOnWriteArrayList<>();
    private double volume = 1.0;
    private boolean mute;

    public CastSession(CastDevice castDevice) {
        this.castDevice = castDevice;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    public boolean isConnected() {
        // Always true here; the cast SDK reports the session's actual connection state.
        return true;
    }

    public boolean isConnecting() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isMute() {
        return mute;
    }

    public void setVolume(double volume) throws java.io.IOException {
        if (volume < 0.0 || volume > 1.0) {
            throw new IllegalArgumentException("Volume out of range: " + volume);
        }
        this.volume = volume;
        notifyVolumeChanged();
    }

    public void setMute(boolean mute) throws java.io.IOException {
        this.mute = mute;
        notifyVolumeChanged();
    }

    public void addCastListener(Cast.Listener listener) {
        if (!castListeners.contains(listener)) {
            castListeners.add(listener);
        }
    }

    public void removeCastListener(Cast.Listener listener) {
        castListeners.remove(listener);
    }

    /**
     * Listeners are called at once on the caller's thread; the cast SDK calls them when the
     * receiver reports the change.
     */
    private void notifyVolumeChanged() {
        for (Cast.Listener listener : castListeners) {
            listener.onVolumeChanged();
        }
    }
}
