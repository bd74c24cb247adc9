/*
 * Keeps one wrapped period per period uid for a media source. It creates wrappers on demand and
 * forwards their creation, flush and track-selection events to the MediaSourceHandler. When
 * prepareFirstPeriodPrematurely is set and a timeline first arrives, or follows an empty one, it
 * starts preparing period 0 before the player asks for it. Later createPeriod calls for that uid
 * reuse the same instance and hand it their allocator and start position through deferPreparation.
 */
package com.bitmovin.player.core.mediasource

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.Allocator

internal class MediaSourceEventHandler(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: MediaSourceHandler,
    private val prepareFirstPeriodPrematurely: Boolean
) {
    /**
     * Periods created so far, keyed by their period uid. An entry is removed again when its
     * [MediaPeriod] is released.
     */
    private val periods = mutableMapOf<Any, MediaPeriodWrapperImpl>()

    private var timeline: Timeline? = null

    fun onTimelineChanged(timeline: Timeline?) {
        val oldTimeline = this.timeline
        this.timeline = timeline

        // Only a change from no timeline or an empty one triggers early preparation; for example,
        // a refresh from 3 periods to 4 does not.
        if (oldTimeline == null || oldTimeline.periodCount == 0) {
            prepareFirstPeriod()
        }
    }

    @Synchronized
    fun initPeriod(externalMediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long) {
        val periodUid = externalMediaPeriodId.periodUid

        getOrCreatePeriod(periodUid).deferPreparation(externalMediaPeriodId, allocator, startPositionUs)
    }

    /**
     * Returns the stored wrapper, or creates one without deferring any preparation.
     */
    fun getPeriod(mediaPeriodId: MediaSource.MediaPeriodId): MediaPeriodWrapperImpl {
        val periodUid = mediaPeriodId.periodUid

        return getOrCreatePeriod(periodUid)
    }

    @Synchronized
    fun releasePeriod(mediaPeriod: MediaPeriod) {
        mediaSource.releasePeriod(mediaPeriod.unwrap())

        if (mediaPeriod is MediaPeriodWrapperImpl) {
            // Only wrappers are keyed in periods; a plain period is released to the source and
            // leaves the map unchanged.
            periods.remove(mediaPeriod.internalMediaPeriodId.periodUid)
        }
    }

    private fun getPeriodAt(index: Int): MediaPeriodWrapperImpl {
        val timeline = this.timeline
        // getPeriodAt needs a timeline, so early preparation cannot run before the first
        // onTimelineChanged.
        checkNotNull(timeline) { "Can not create a period for index, if no timeline is known" }

        val periodUid = timeline.getUidOfPeriod(index)
        return getOrCreatePeriod(periodUid)
    }

    @Synchronized
    private fun getOrCreatePeriod(periodUid: Any): MediaPeriodWrapperImpl {
        // Runs synchronized on this handler, so concurrent callers asking for the same uid get the
        // same wrapper.
        return periods.getOrPut(periodUid) {
            mediaSource.createPeriodWrapper(periodUid, { mediaPeriod ->
                mediaSourceListener.onMediaPeriodCreated(periodUid, mediaPeriod)
            }, {
                mediaSourceListener.flush()
            }, { trackSelections ->
                mediaSourceListener.onTrackSelectionsChanged(periodUid, trackSelections)
            })
        }
    }

    @Synchronized
    private fun prepareFirstPeriod() {
        if (!prepareFirstPeriodPrematurely) return

        getPeriodAt(0).startPreparation()
    }
}
