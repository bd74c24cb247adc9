package app.streamlink;

import config.ConfigStore;
import contracts.Marker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the repository and config together.
 */
public final class StreamLinkParams {
    public final Marker streamLinkRepository;

    public final ConfigStore config;

    public StreamLinkParams(Marker streamLinkRepository, ConfigStore config) {
        // Only the repository is checked for null; config may be null.
        Intrinsics.checkNotNullParameter(streamLinkRepository, "streamLinkRepository");
        this.streamLinkRepository = streamLinkRepository;
        this.config = config;
    }
}
