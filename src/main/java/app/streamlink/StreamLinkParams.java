/*
 * Holds a stream link source and a config store together. The constructor rejects a null
 * streamLinkRepository through Kotlin's parameter check, and stores config unchecked.
 */
package app.streamlink;

import config.ConfigStore;

import kotlin.jvm.internal.Intrinsics;

import repository.StreamLinkSource;

public final class StreamLinkParams {
    public final StreamLinkSource streamLinkRepository;

    public final ConfigStore config;

    public StreamLinkParams(StreamLinkSource streamLinkRepository, ConfigStore config) {
        Intrinsics.checkNotNullParameter(streamLinkRepository, "streamLinkRepository");
        this.streamLinkRepository = streamLinkRepository;
        this.config = config;
    }
}
