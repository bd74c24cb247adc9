/*
 * Extends the library's DefaultTrackSelector. After the default selection, each
 * CustomAdaptiveTrackSelection for a video renderer gets the primary evaluator, and one for an
 * audio renderer gets the secondary evaluator. It also holds codec priority lists per MIME type
 * and an optional resolver that adjusts parameters for each period by source id. It reports
 * unsupported tracks to a listener when one is set. The codec maps start null, so their setters
 * must run before the add, remove and get methods are used.
 */
package com.bitmovin.player.core.trackselection;

import android.util.Pair;

import com.bitmovin.player.core.exoplayer.TimelineKt;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// Performs the default selection and afterwards attaches evaluators to the adaptive selections
public class CustomTrackSelector extends DefaultTrackSelector {

    /**
     * Receives the track type and format of a track that adaptation cannot use.
     */
    public interface TrackNotSupportedListener {
        void onTrackNotSupported(String trackType, Format format);
    }

    // Dynamically changed Track Selection Parameters
    private TrackParametersResolver parameterOverride;

    /**
     * Attached to adaptive selections on video renderers.
     */
    private CustomAdaptiveTrackSelection.TrackEvaluator primaryEvaluator;
    private CustomAdaptiveTrackSelection.TrackEvaluator secondaryEvaluator;

    // Codec Priorities
    private Map<String, List<String>> videoCodecPriorities;
    /**
     * Both maps stay null until their setters run; the add, remove and get methods throw
     * NullPointerException before that.
     */
    private Map<String, List<String>> audioCodecPriorities;

    private TrackNotSupportedListener unsupportedListener;


    @SuppressWarnings("deprecation")
    public CustomTrackSelector(ExoTrackSelection.Factory trackSelectionFactory) {
        // Starts from the library's default parameters that need no Context.
        super(Parameters.DEFAULT_WITHOUT_CONTEXT, trackSelectionFactory);
    }

    public void invalidateSelection(){
        // Exposes the inherited invalidate so callers can make the player run track selection
        // again.
        super.invalidate();
    }

    public void setVideoCodecPriorities(Map<String, List<String>> videoCodecPriorities) {
        this.videoCodecPriorities = videoCodecPriorities;
    }

    public void setParameterOverride(TrackParametersResolver parameterOverride) {
        this.parameterOverride = parameterOverride;
    }

    public void setAudioCodecPriorities(Map<String, List<String>> audioCodecPriorities) {
        this.audioCodecPriorities = audioCodecPriorities;
    }

    public void setPrimaryEvaluator(CustomAdaptiveTrackSelection.TrackEvaluator trackEvaluator) {
        this.primaryEvaluator = trackEvaluator;
    }

    public void addAudioCodecPriority(String mimeType, List<String> codecs) {
        // Changes the map given to the setter in place, so that map must be mutable.
        audioCodecPriorities.put(mimeType, codecs);
    }

    public void removeAudioCodecPriority(String mimeType) {
        audioCodecPriorities.remove(mimeType);
    }

    public void addVideoCodecPriority(String mimeType, List<String> codecs) {
        videoCodecPriorities.put(mimeType, codecs);
    }

    public void removeVideoCodecPriority(String mimeType) {
        videoCodecPriorities.remove(mimeType);
    }

    public void setUnsupportedListener(TrackNotSupportedListener listener) {
        this.unsupportedListener = listener;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void onTrackNotSupportedForAdaptation(String trackType, Format selectedTrack) {
        TrackNotSupportedListener listener = this.unsupportedListener;
        if (listener != null) {
            listener.onTrackNotSupported(trackType, selectedTrack);
        }
    }

    /**
     * When parametersOnly is true, the default result is returned without evaluators attached; a
     * null Boolean throws on unboxing.
     */
    public Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean parametersOnly) throws ExoPlaybackException {

        Pair<RendererConfiguration[], ExoTrackSelection[]> result = super.selectTracks(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, mediaPeriodId, timeline);

        if(parametersOnly)
            return result;

        // Entry i of the selection array belongs to renderer i, so getRendererType(i) gives the
        // type of that selection's renderer.
        for(int i = 0; i < result.second.length; i++) {
            ExoTrackSelection selection = result.second[i];

            if(selection instanceof CustomAdaptiveTrackSelection) {
                int type = mappedTrackInfo.getRendererType(i);
                // Selections are new on each run, so the evaluators are attached every time, and a
                // null evaluator simply leaves adaptive behaviour alone; other renderer types are
                // skipped.
                switch (type) {
                    case C.TRACK_TYPE_VIDEO:
                        ((CustomAdaptiveTrackSelection)selection).setEvaluator(this.primaryEvaluator);
                        break;
                    case C.TRACK_TYPE_AUDIO:
                        ((CustomAdaptiveTrackSelection)selection).setEvaluator(this.secondaryEvaluator);
                        break;
                }

            }
        }

        return result;
    }

    /**
     * Chooses parameters per period: the resolver is used only when the period maps to a source id
     * and a resolver is set; otherwise the global parameters are returned.
     */
    public Parameters getParameters(MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        Parameters params = super.getParameters();

        String trackId = TimelineKt.getSourceIdForPeriod(timeline, mediaPeriodId);
        if (trackId != null && this.parameterOverride != null)
            return parameterOverride.resolveParameters(params, trackId, mediaPeriodId, mappedTrackInfo);

        return params;
    }

    public List<String> getAudioCodecPriorities(String codec) {
        // An unknown MIME type gives an empty list; a known one returns the stored list itself.
        List<String> priorities = this.audioCodecPriorities.get(codec);
        if(priorities == null)
            return Collections.emptyList();

        return priorities;
    }

    public List<String> getVideoCodecPriorities(String codec) {
        List<String> priorities = this.videoCodecPriorities.get(codec);
        if(priorities == null)
            return Collections.emptyList();

        return priorities;
    }

    /**
     * For example, a format with id "en:emsg" and MIME type application/x-emsg has the base "en":
     * this returns false when the selected audio language is "en", and true when the language is
     * "de" and the MIME type is "audio/mp4a".
     */
    public boolean shouldExcludeOtherTrack(Format format, String selectedAudioLanguage, String selectedAudioMimeType) {
        final String emsgBaseId = getEmsgBaseId(format);
        final boolean isEventMessageFormat = emsgBaseId != null;

        return isEventMessageFormat && !emsgBaseId.equals(selectedAudioLanguage) && !emsgBaseId.equals(selectedAudioMimeType);
    }

    private static String getEmsgBaseId(Format eventMessageFormat) {
        final boolean isEmsgFormat = "application/x-emsg".equals(eventMessageFormat.sampleMimeType);
        // Strips the five-character ":emsg" suffix, so "en:emsg" becomes "en"; any other MIME type
        // or id gives null.
        return (isEmsgFormat && eventMessageFormat.id != null && eventMessageFormat.id.endsWith(":emsg"))
                ? eventMessageFormat.id.substring(0, eventMessageFormat.id.length() - ":emsg".length())
                : null;
    }
}
