// Stand-in for the IMA ads SDK's content progress provider: where the content is, for ad timing.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
