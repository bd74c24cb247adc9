package com.bitmovin.player.core.dash;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides utility methods to create modified copies of a {@link DashManifest}.
 */
public final class DashManifestUtils {
	
	/**
	 * Creates a copy of the DASH manifest with the given utc-timing element.
	 * 
	 * @param manifest          The manifest to copy.
	 * @param utcTimingElement  The utc-timing element to set.
	 * 
	 * @return Copy of the original manifest with the given utc-timing element set.
	 */
	public static DashManifest withUtcTiming(DashManifest manifest, UtcTimingElement utcTimingElement) {
		
		// The periods are copied into a fresh list, but the Period objects themselves are shared
		// with the source manifest.
		List<Period> periods = new ArrayList<>();
		
		for (int i = 0; i < manifest.getPeriodCount(); i++) {
			periods.add(manifest.getPeriod(i));
		}
		
		// All fields are carried over except the utc-timing element, which is replaced by the
		// given one.
		return	new DashManifest(
			manifest.availabilityStartTimeMs,
			manifest.durationMs,
			manifest.minBufferTimeMs,
			manifest.dynamic,
			manifest.minUpdatePeriodMs,
			manifest.timeShiftBufferDepthMs,
			manifest.suggestedPresentationDelayMs,
			manifest.publishTimeMs,
			manifest.programInformation,
			utcTimingElement,
			manifest.serviceDescription,
			manifest.location,
			periods);
	}
}
