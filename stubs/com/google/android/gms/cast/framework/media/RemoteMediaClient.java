// Stand-in for the cast SDK's remote media client: the media channel to a receiver. No receiver
// answers here, so there is no media status and every request completes at once as failed
// because nothing is connected; listeners and callbacks are kept but never told of a change.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class RemoteMediaClient {
    private final MediaQueue mediaQueue = new MediaQueue();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    public MediaStatus getMediaStatus() {
        return null;
    }

    public MediaQueue getMediaQueue() {
        return mediaQueue;
    }

    public long getApproximateLiveSeekableRangeEnd() {
        return 0L;
    }

    public PendingResult<MediaChannelResult> play() {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> pause() {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> stop() {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> setPlaybackRate(double playbackRate) {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        return notConnected();
    }

    public PendingResult<MediaChannelResult> queueJumpToItem(int itemId, long playPosition, JSONObject customData) {
        return notConnected();
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * periodMs is ignored here; the cast SDK uses it as the interval between progress updates.
     */
    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (progressListeners.contains(listener)) {
            return false;
        }
        progressListeners.add(listener);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    private static PendingResult<MediaChannelResult> notConnected() {
        Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, "No cast receiver is connected");
        return PendingResults.immediatePendingResult(new ChannelResult(status));
    }

    /** The result of a request on the media channel. */
    public interface MediaChannelResult extends Result {
        MediaError getMediaError();
    }

    /** Told about the playback progress of the receiver, in ms. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    /** Told about changes of the receiver's media; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onMediaError(MediaError mediaError) {
        }
    }

    private static final class ChannelResult implements MediaChannelResult {
        private final Status status;

        ChannelResult(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public MediaError getMediaError() {
            return null;
        }
    }
}
