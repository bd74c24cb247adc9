/*
 * Extends the DASH media source in three ways: it plugs in a UTC time from an outside provider,
 * changes how the live default start position is computed, and retries manifest loads. When a
 * manifest finishes loading and the provider has no resolved time yet, the manifest is replaced by
 * a copy carrying an injection utc-timing element. resolveUtcTimingElement then answers that
 * element, or any element once the provider is resolved, with the provider's timestamp. Timelines
 * are wrapped in AdjustableDashTimeline with the adjustStartPosition flag, periods are created as
 * BitmovinDashMediaPeriod, and the nested factory builds the source and hands it the provider and
 * the exclusion list.
 */
package com.bitmovin.player.core.dash;

import com.bitmovin.player.core.factory.ErrorUtils;
import com.bitmovin.player.core.network.ParsingLoadableCopy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaPeriod;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.List;

public class UtcInjectingDashMediaSource extends DashMediaSource{

    /**
     * Optional; while it is null, both UTC timing resolution and manifest loads fall through to
     * the base behaviour. The factory sets it after construction.
     */
    private UtcTimingProvider utcTimingProvider;
    /**
     * Passed to each AdjustableDashTimeline as its useBaseStartPosition flag: true keeps the base
     * start position, and false uses the projection-based one.
     */
    private boolean adjustStartPosition;

    /**
     * Once isUtcResolved returns true, getUtcTimestampMs answers every timing element and no
     * further manifests get the injection element.
     */
    public interface UtcTimingProvider {
        boolean isUtcResolved();
        long getUtcTimestampMs();
    }

    public UtcInjectingDashMediaSource(
        MediaItem mediaItem,
        DashManifest manifest,
        DataSource.Factory manifestDataSourceFactory,
        ParsingLoadable.Parser<? extends DashManifest> manifestParser,
        DashChunkSource.Factory chunkSourceFactory,
        CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
        DrmSessionManager drmSessionManager,
        LoadErrorHandlingPolicy loadErrorHandlingPolicy,
        long fallbackTargetLiveOffsetMs,
        int notifyManifestIntervalMs,
        boolean adjustStartPosition) {
        super(
            mediaItem,
            manifest,
            manifestDataSourceFactory,
            manifestParser,
            chunkSourceFactory,
            compositeSequenceableLoaderFactory,
            drmSessionManager,
            loadErrorHandlingPolicy,
            fallbackTargetLiveOffsetMs);
        this.adjustStartPosition = adjustStartPosition;
        // The notify interval is not a base constructor argument, so it is applied right after the
        // super call.
        setNotifyManifestIntervalMs(notifyManifestIntervalMs);
    }

    /**
     * Overwrites the inherited baseUrlExclusionList of the given source and returns the same list,
     * so periods created afterwards by createPeriod receive that list.
     */
    public static BaseUrlExclusionList setBaseUrlExclusionList(
        UtcInjectingDashMediaSource mediaSource, BaseUrlExclusionList baseUrlExclusionList) {
        mediaSource.baseUrlExclusionList = baseUrlExclusionList;
        return baseUrlExclusionList;
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
        // periodUid is an Integer id, and subtracting firstPeriodId gives the manifest index.
        // Example: firstPeriodId 5 and uid 7 give index 2, and the new period's id is 5 + 2 = 7
        // again.
        int periodIndex = (Integer) periodId.periodUid - firstPeriodId;
        // The period's start time in the manifest is passed as the media time offset of its event
        // dispatcher.
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher(periodId, manifest.getPeriod(periodIndex).startMs);
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = createDrmEventDispatcher(periodId);
        DashMediaPeriod mediaPeriod =
            new BitmovinDashMediaPeriod(
                firstPeriodId + periodIndex,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                chunkSourceFactory,
                mediaTransferListener,
                drmSessionManager,
                drmEventDispatcher,
                loadErrorHandlingPolicy,
                eventDispatcher,
                elapsedRealtimeOffsetMs,
                manifestLoadErrorThrower,
                allocator,
                compositeSequenceableLoaderFactory,
                playerEmsgCallback,
                getPlayerId());
        // Registers the new period under its id in the inherited periodsById map before returning
        // it.
        periodsById.put(mediaPeriod.id, mediaPeriod);
        return mediaPeriod;
    }

    @Override
    public void onManifestLoadCompleted(
        ParsingLoadable<DashManifest> loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // The base class processes the injected copy, not the original loadable.
        ParsingLoadable<DashManifest> injectedLoadable = injectUtcTiming(loadable);
        super.onManifestLoadCompleted(injectedLoadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public void refreshSourceInfo(Timeline newTimeline) {
        Timeline adjustedTimeline;

        // Timelines that are not DASH timelines go to the base unchanged and never get the
        // start-position flag.
        if (!(newTimeline instanceof DashTimeline)) {
            super.refreshSourceInfo(newTimeline);
            return;
        }

        // A timeline that is already wrapped is reused, and any other DashTimeline is copied field
        // by field into an AdjustableDashTimeline before the flag is applied.
        if (newTimeline instanceof AdjustableDashTimeline) {
            adjustedTimeline = newTimeline;
        } else {
            adjustedTimeline = new AdjustableDashTimeline((DashTimeline) newTimeline);
        }

        ((AdjustableDashTimeline)adjustedTimeline).setUseBaseStartPosition(adjustStartPosition);
        super.refreshSourceInfo(adjustedTimeline);
    }

    @Override
    public void resolveUtcTimingElement(UtcTimingElement timingElement) {
        // The provider's time is used when it is already resolved, for any scheme, or when the
        // element is the injected one; with no provider, every element goes to the base
        // resolution.
        if (utcTimingProvider != null &&
                (utcTimingProvider.isUtcResolved() ||
                Util.areEqual("bitmovin:utc:injection", timingElement.schemeIdUri))) {
            onUtcTimestampResolved(utcTimingProvider.getUtcTimestampMs());
        } else {
            super.resolveUtcTimingElement(timingElement);
        }
    }

    @Override
    public void startLoadingManifest() {
        // The callback is replaced only once, and later loads keep the existing
        // RetryingManifestCallback.
        if (!(manifestCallback instanceof RetryingManifestCallback)) {
            manifestCallback = new RetryingManifestCallback();
        }
        super.startLoadingManifest();
    }

    public void setNotifyManifestIntervalMs(int notifyManifestIntervalMs) {
         DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS = notifyManifestIntervalMs;
    }

    public void setUtcTimingProvider(UtcTimingProvider utcTimingProvider) {
        this.utcTimingProvider = utcTimingProvider;
    }

    private ParsingLoadable<DashManifest> injectUtcTiming(ParsingLoadable<DashManifest> loadable) {
        // Leaves the loadable untouched when there is no provider, when the time is already known,
        // or when parsing produced no manifest, so injection happens only until the provider first
        // reports a resolved time.
        if (utcTimingProvider == null ||
                utcTimingProvider.isUtcResolved() ||
                loadable.getResult() == null){
            return loadable;
        }

        // Works on a copy so the original loadable keeps its parsed manifest; the copy's result is
        // then swapped for the rebuilt manifest.
        ParsingLoadableCopy<DashManifest> injectedLoadable = new ParsingLoadableCopy<>(loadable);
        DashManifest manifest = injectedLoadable.getResult();

        // resolveUtcTimingElement matches this scheme, which routes timing back to the provider
        // instead of the base resolution.
        UtcTimingElement requiredUtcTimingElement =
                new UtcTimingElement("bitmovin:utc:injection", "");
        DashManifest injectedManifest = DashManifestUtils.withUtcTiming(manifest, requiredUtcTimingElement);
        injectedLoadable.setResult(injectedManifest);
        return injectedLoadable;
    }

    // Dash timeline that can switch off the default start position adjustment of the base
    // timeline and instead shift the default start position by the projection in live presentations.
    public class AdjustableDashTimeline extends DashTimeline {
        /**
         * Defaults to true, so a new timeline keeps the base behaviour until
         * setUseBaseStartPosition(false) is called.
         */
        private boolean useBaseStartPosition = true;

        public AdjustableDashTimeline(
                long presentationStartTimeMs,
                long windowStartTimeMs,
                long elapsedRealtimeEpochOffsetMs,
                int firstPeriodId,
                long offsetInFirstPeriodUs,
                long windowDurationUs,
                long windowDefaultStartPositionUs,
                DashManifest manifest,
                MediaItem mediaItem) {
            // The live configuration is passed only for dynamic manifests.
            super(presentationStartTimeMs,
                windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs,
                firstPeriodId,
                offsetInFirstPeriodUs,
                windowDurationUs,
                windowDefaultStartPositionUs,
                manifest,
                mediaItem,
                manifest.dynamic ? mediaItem.liveConfiguration : null
            );
        }

        /**
         * Copies each constructor field of an existing DashTimeline, including its live
         * configuration.
         */
        public AdjustableDashTimeline(DashTimeline timeline) {
            super(timeline.presentationStartTimeMs,
                timeline.windowStartTimeMs,
                timeline.elapsedRealtimeEpochOffsetMs,
                timeline.firstPeriodId,
                timeline.offsetInFirstPeriodUs,
                timeline.windowDurationUs,
                timeline.windowDefaultStartPositionUs,
                timeline.manifest,
                timeline.mediaItem,
                timeline.liveConfiguration);
        }

        public void setUseBaseStartPosition(boolean useBaseStartPosition) {
            this.useBaseStartPosition = useBaseStartPosition;
        }

        @Override
        public long getAdjustedWindowDefaultStartPositionUs(long defaultPositionProjectionUs) {
            if (useBaseStartPosition ) {
                return super.getAdjustedWindowDefaultStartPositionUs(defaultPositionProjectionUs);
            }
            // Starts from the window's default start position, and for dynamic manifests adds a
            // positive projection. Example: default 10,000,000 µs, projection 3,000,000 µs and
            // window 20,000,000 µs give 13,000,000 µs; a projection of 15,000,000 µs gives
            // 25,000,000 µs, past the window, so C.TIME_UNSET is returned. Static manifests and
            // non-positive projections return the default as it is.
            long offsetInManifestPeriod = windowDefaultStartPositionUs;
            if (manifest.dynamic) {
                if (defaultPositionProjectionUs > 0) {
                    offsetInManifestPeriod += defaultPositionProjectionUs;
                    if (offsetInManifestPeriod > windowDurationUs) {
                        // The projection takes us beyond the end of the live window.
                        return C.TIME_UNSET;
                    }
                }
            }
            return offsetInManifestPeriod;
        }
    }

    /**
     * Installed by startLoadingManifest in place of the base callback.
     */
    public class RetryingManifestCallback extends ManifestCallback {
        @Override
        public Loader.LoadErrorAction onLoadError(
            ParsingLoadable<DashManifest> loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            IOException error,
            int errorCount) {

            // Errors that ErrorUtils.isRetryable accepts are retried with the error count reset,
            // so they never accumulate toward the policy's limit; other errors use the base
            // callback's decision.
            if (ErrorUtils.isRetryable(error)) {
                return Loader.RETRY_RESET_ERROR_COUNT;
            }

            return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    /**
     * Builds UtcInjectingDashMediaSource instances; settings made on the factory apply to sources
     * created after they are set.
     */
    public static final class UtcInjectingDashMediaSourceFactory extends DashMediaSource.Factory {
        private int notifyManifestIntervalMs;
        private boolean adjustStartPosition;
        private UtcTimingProvider utcTimingProvider;
        private BaseUrlExclusionList urlExclusionList;


        /**
         * Defaults are start position adjustment on, a 5000 ms manifest notify interval, and no
         * exclusion list, so each source keeps its own list.
         */
        public UtcInjectingDashMediaSourceFactory(final DashChunkSource.Factory chunkSourceFactory, final DataSource.Factory manifestDataSourceFactory) {
            super(chunkSourceFactory, manifestDataSourceFactory);
            this.adjustStartPosition = true;
            this.notifyManifestIntervalMs = 5000;
            this.urlExclusionList = null;
        }

        public void setAdjustStartPosition(boolean adjustStartPosition) {
            this.adjustStartPosition = adjustStartPosition;
        }

        public void setUrlExclusionList(BaseUrlExclusionList exclusionList) {
            this.urlExclusionList = exclusionList;
        }

        // Overwritten method from the DashMediaSource.Factory class
        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            // localConfiguration must be present, and checkNotNull throws otherwise.
            Assertions.checkNotNull(mediaItem.localConfiguration);
            ParsingLoadable.Parser<? extends DashManifest> manifestParser = this.manifestParser;
            // Without a configured parser, a DashManifestParser is used; non-empty stream keys
            // then wrap it in a FilteringManifestParser that limits the manifest to those keys.
            if (manifestParser == null) {
                manifestParser = new DashManifestParser();
            }
            List<StreamKey> streamKeys = mediaItem.localConfiguration.streamKeys;
            if (!streamKeys.isEmpty()) {
                manifestParser = new FilteringManifestParser<>(manifestParser, streamKeys);
            }

            // A null manifest means the source loads the manifest itself through
            // manifestDataSourceFactory.
            UtcInjectingDashMediaSource mediaSource = new UtcInjectingDashMediaSource(
                mediaItem,
                null,
                this.manifestDataSourceFactory,
                manifestParser,
                this.chunkSourceFactory,
                this.compositeSequenceableLoaderFactory,
                this.drmSessionManagerProvider.get(mediaItem),
                this.loadErrorHandlingPolicy,
                this.fallbackTargetLiveOffsetMs,
                this.notifyManifestIntervalMs,
                this.adjustStartPosition);

            // The provider is set even when it is null, which leaves the source on base UTC
            // timing.
            mediaSource.setUtcTimingProvider(this.utcTimingProvider);

            // The list is replaced only when one was set; otherwise the source keeps its inherited
            // list.
            if (urlExclusionList != null) {
                UtcInjectingDashMediaSource.setBaseUrlExclusionList(mediaSource, urlExclusionList);
            }

            return mediaSource;
        }

        public void setNotifyManifestIntervalMs(int notifyManifestIntervalMs) {
            this.notifyManifestIntervalMs = notifyManifestIntervalMs;
        }

        public void setUtcTimingProvider(UtcTimingProvider provider) {
            utcTimingProvider = provider;
        }
    }
}
