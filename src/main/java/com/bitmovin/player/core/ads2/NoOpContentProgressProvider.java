/*
 * Content progress provider that always reports content time as not ready, whatever the playback
 * state.
 */
package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public final class NoOpContentProgressProvider implements ContentProgressProvider {
    @Override
    public VideoProgressUpdate getContentProgress() {
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
