package com.bitmovin.player.core.ads2;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/**
 * Progress provider that declares no behavior of its own.
 */
public final class NoOpContentProgressProvider implements ContentProgressProvider {
}
