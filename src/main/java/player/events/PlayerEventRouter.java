/*
 * Routes player events to one of three targets picked by an integer given at construction. Variant
 * 0 shows or hides the ad logo view of an NPOVideoPlayerView around ads and when the player goes
 * inactive. Variant 1 sends the current source's stream link through the view's JavaScript bridge
 * when a source starts loading. Any other variant marks a MediaSessionCompat active once playback
 * is running and inactive on destroy. All other callbacks, in every variant, run the
 * PlayerListener interface's default body, and the two final fields set in the constructor are the
 * only state.
 */
package player.events;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import java.util.List;
import java.util.Map;

import app.jsbridge.JsMessageBridge;
import app.media.tracks.AudioQuality2;
import app.media.tracks.AudioTrack2;
import app.media.tracks.SubtitleTrack2;
import app.media.tracks.VideoQuality2;

import nl.telmelia.player.library.domain.common.model.PlayerListener;
import nl.telmelia.player.library.domain.common.model.PlayerSource;
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin;
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView;

import player.NPOPlayer;

/**
 * Each callback switches on variant. Only the exact values 0 and 1 get their own case, so 2, -1 or
 * any other int all take the default branch and are treated as the media-session variant.
 */
public final class PlayerEventRouter implements PlayerListener {
    // Selects the behaviour: 0 toggles the ad logo of a player view, 1 forwards the stream link
    // to the view's bridge, any other value drives a media session's active state.
    public final int variant;
    /**
     * The runtime type must match variant: NPOVideoPlayerView for 0 and 1, MediaSessionCompat for any other
     * value. The field is never checked or reassigned after construction.
     */
    public final Object target;

    /**
     * Neither argument is checked here. A target whose type does not match variant goes unnoticed
     * until an event that casts it arrives, and that call then throws ClassCastException. For
     * variant 0 that means an ad start or finish, an ad break end, or going inactive. For variant
     * 1 it means a source load. For the other variants it means playing or destroy.
     */
    public PlayerEventRouter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAdBreakFinished() {
        // Variant 0 sets the logo to GONE (8), not INVISIBLE, so the hidden view also gives up its
        // layout space. This covers an ad break that ends without a final onAdFinished.
        switch (this.variant) {
            case 0:
                View view = ((NPOVideoPlayerView) this.target).binding.adSter;
                view.setVisibility(8);
                return;
            case 1:
                // Calling DefaultImpls runs the body that PlayerListener itself supplies for this
                // callback, so this class adds nothing of its own for the variant.
                PlayerListener.DefaultImpls.onAdBreakFinished(this);
                return;
            default:
                PlayerListener.DefaultImpls.onAdBreakFinished(this);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAdBreakStarted(int adCount) {
        // No variant reacts to an ad break starting. The logo keeps whatever visibility it had
        // until the first onAdStarted inside the break decides it.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAdBreakStarted(this, adCount);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAdBreakStarted(this, adCount);
                return;
            default:
                PlayerListener.DefaultImpls.onAdBreakStarted(this, adCount);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAdFinished(int adIndex, double time, int adCount) {
        // The logo is hidden after every single ad, not only at the end of the break. Between two
        // ads of one break it stays GONE until the next onAdStarted sets it again.
        switch (this.variant) {
            case 0:
                View view = ((NPOVideoPlayerView) this.target).binding.adSter;
                view.setVisibility(8);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAdFinished(this, adIndex, time, adCount);
                return;
            default:
                PlayerListener.DefaultImpls.onAdFinished(this, adIndex, time, adCount);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAdStarted(int adIndex, double time, int adCount) {
        // The show-or-hide decision is made again at every ad start, reading the flag at that
        // moment. A change to the view's display setting therefore takes effect from the next ad
        // onward.
        switch (this.variant) {
            case 0:
                NPOVideoPlayerView playerView = (NPOVideoPlayerView) this.target;
                View view = playerView.binding.adSter;
                // Trace: getDisplaySterLogo() returning true gives 0 (VISIBLE), and false gives 8
                // (GONE). With the flag off, an ad start leaves the logo hidden, and a logo still
                // shown from an earlier ad is hidden too.
                view.setVisibility(playerView.getDisplaySterLogo() ? 0 : 8);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAdStarted(this, adIndex, time, adCount);
                return;
            default:
                PlayerListener.DefaultImpls.onAdStarted(this, adIndex, time, adCount);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAdsLoaded(int adCount) {
        // Ads becoming available does not show the logo in any variant. Only onAdStarted can make
        // it visible.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAdsLoaded(this, adCount);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAdsLoaded(this, adCount);
                return;
            default:
                PlayerListener.DefaultImpls.onAdsLoaded(this, adCount);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioQualitiesChanged(List previous, List current) {
        // Audio quality lists are not used by any variant. All three branches pass both lists on
        // to the default body unchanged.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioQualitiesChanged(this, previous, current);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioQualitiesChanged(this, previous, current);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioQualitiesChanged(this, previous, current);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioQualityAdded(AudioQuality2 quality) {
        // Additions, changes and removals of single audio qualities and tracks carry no
        // variant-specific work in this class. Behaviour for one variant is added by editing only
        // its own case.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioQualityAdded(this, quality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioQualityAdded(this, quality);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioQualityAdded(this, quality);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioQualityChanged(AudioQuality2 oldQuality, AudioQuality2 newQuality) {
        // Both the old and the new quality go to the default body, so any logic that compares them
        // belongs in a case of its own.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioQualityChanged(this, oldQuality, newQuality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioQualityChanged(this, oldQuality, newQuality);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioQualityChanged(this, oldQuality, newQuality);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioQualityRemoved(AudioQuality2 quality) {
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioQualityRemoved(this, quality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioQualityRemoved(this, quality);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioQualityRemoved(this, quality);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioTrackAdded(AudioTrack2 track) {
        // Audio track additions do not touch the view, the bridge or the session.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioTrackAdded(this, track);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioTrackAdded(this, track);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioTrackAdded(this, track);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioTrackChanged(AudioTrack2 oldTrack, AudioTrack2 newTrack) {
        // Switching audio tracks leaves the media session state as it is. Its active flag changes
        // only in onPlaying and onDestroy.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioTrackChanged(this, oldTrack, newTrack);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioTrackChanged(this, oldTrack, newTrack);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioTrackChanged(this, oldTrack, newTrack);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioTrackRemoved(AudioTrack2 track) {
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioTrackRemoved(this, track);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioTrackRemoved(this, track);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioTrackRemoved(this, track);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onAudioTracksChanged(List previous, List current) {
        // Whole-list audio track updates are not inspected here, and neither list is modified
        // before it is handed on.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onAudioTracksChanged(this, previous, current);
                return;
            case 1:
                PlayerListener.DefaultImpls.onAudioTracksChanged(this, previous, current);
                return;
            default:
                PlayerListener.DefaultImpls.onAudioTracksChanged(this, previous, current);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onCastAvailable() {
        // None of the cast callbacks changes session state or the logo. A session made active by
        // onPlaying stays active while casting starts, stops or waits for a device.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onCastAvailable(this);
                return;
            case 1:
                PlayerListener.DefaultImpls.onCastAvailable(this);
                return;
            default:
                PlayerListener.DefaultImpls.onCastAvailable(this);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onCastStarted() {
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onCastStarted(this);
                return;
            case 1:
                PlayerListener.DefaultImpls.onCastStarted(this);
                return;
            default:
                PlayerListener.DefaultImpls.onCastStarted(this);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onCastStopped() {
        // Stopping a cast does not deactivate the session in the default variant; only onDestroy
        // does that.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onCastStopped(this);
                return;
            case 1:
                PlayerListener.DefaultImpls.onCastStopped(this);
                return;
            default:
                PlayerListener.DefaultImpls.onCastStopped(this);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onCastTimeUpdated(long time) {
        // The cast time value is only passed through, not stored or compared.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onCastTimeUpdated(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onCastTimeUpdated(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onCastTimeUpdated(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onCastWaitingForDevice() {
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onCastWaitingForDevice(this);
                return;
            case 1:
                PlayerListener.DefaultImpls.onCastWaitingForDevice(this);
                return;
            default:
                PlayerListener.DefaultImpls.onCastWaitingForDevice(this);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onDestroy(double time) {
        // Destroy is the only callback that clears the session, so it must arrive for a session
        // that onPlaying made active to be released.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onDestroy(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onDestroy(this, time);
                return;
            default:
                // The interface default runs first and only then is the session marked inactive.
                // Anything in the default body therefore still sees the session as active.
                PlayerListener.DefaultImpls.onDestroy(this, time);
                ((MediaSessionCompat) this.target).setActive(false);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onFullScreenEntered(double time) {
        // Entering full screen leaves the ad logo exactly as it was. A logo shown for a running ad
        // stays visible across the change.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onFullScreenEntered(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onFullScreenEntered(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onFullScreenEntered(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onFullScreenExited(double time) {
        // Leaving full screen is handled the same way, with no variant-specific work.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onFullScreenExited(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onFullScreenExited(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onFullScreenExited(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onInactive(double time) {
        // Variant 0 also hides the logo when the player becomes inactive. A logo shown by
        // onAdStarted is then cleared even when no onAdFinished or onAdBreakFinished follows.
        switch (this.variant) {
            case 0:
                View view = ((NPOVideoPlayerView) this.target).binding.adSter;
                view.setVisibility(8);
                return;
            case 1:
                PlayerListener.DefaultImpls.onInactive(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onInactive(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onPaused(double time) {
        // Pausing does not deactivate the session. For example, the sequence playing, paused,
        // playing, destroy sets active to true, keeps it true through the pause, sets true again,
        // and sets false only at destroy.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onPaused(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onPaused(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onPaused(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onPlay(double time) {
        // Activation waits for onPlaying rather than onPlay, so a play request that never reaches
        // actual playback leaves the session inactive.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onPlay(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onPlay(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onPlay(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onPlaybackFinished(double time) {
        // Playback finishing leaves the session active in the default variant. It is cleared only
        // by a later onDestroy.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onPlaybackFinished(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onPlaybackFinished(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onPlaybackFinished(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onPlayerError(double time, int code, String message, Object error) {
        // Errors change neither the logo nor the session. After an error the session keeps the
        // state set by the last onPlaying or onDestroy.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onPlayerError(this, time, code, message, error);
                return;
            case 1:
                PlayerListener.DefaultImpls.onPlayerError(this, time, code, message, error);
                return;
            default:
                PlayerListener.DefaultImpls.onPlayerError(this, time, code, message, error);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onPlaying(double time) {
        // Cases 0 and 1 only defer here. The session switch applies solely to the default variant,
        // whose target is the MediaSessionCompat.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onPlaying(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onPlaying(this, time);
                return;
            default:
                // The default body runs before activation, mirroring onDestroy where it also runs
                // before the session state changes. Repeated onPlaying calls simply set active to
                // true again.
                PlayerListener.DefaultImpls.onPlaying(this, time);
                ((MediaSessionCompat) this.target).setActive(true);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onProgressUpdated(double time) {
        // Progress updates are passed straight through, so this callback costs no more than the
        // default body in any variant.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onProgressUpdated(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onProgressUpdated(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onProgressUpdated(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onReady(double time) {
        // Reaching the ready state does not activate the session. Only onPlaying does.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onReady(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onReady(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onReady(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSeek(double currentTime, double targetTime) {
        // Seeking does not resend the stream link or change any state. Both times go unchanged to
        // the default body.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSeek(this, currentTime, targetTime);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSeek(this, currentTime, targetTime);
                return;
            default:
                PlayerListener.DefaultImpls.onSeek(this, currentTime, targetTime);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSourceError(double time) {
        // A source error does not clear or resend the stream link on the bridge. The page keeps
        // the value sent on the last onSourceLoad.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSourceError(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSourceError(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onSourceError(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSourceLoad(double time) {
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSourceLoad(this, time);
                return;
            case 1:
                // Three lookups must all succeed before anything is sent: the view's player, its
                // current source config, and the bridge handler. If any of them is null, the call
                // returns without a message or an error.
                NPOVideoPlayerView playerView = (NPOVideoPlayerView) this.target;
                NPOPlayer player = playerView.getNpoPlayer();
                if (player != null) {
                    // The cast assumes the view's player is an NPOPlayerBitmovin; another NPOPlayer
                    // implementation throws here.
                    NPOSourceConfig currentSourceConfig = ((NPOPlayerBitmovin) player).getCurrentSourceConfig();
                    if (currentSourceConfig != null) {
                        JsMessageBridge bridgeHandler = playerView.getBridgeHandler();
                        if (bridgeHandler != null) {
                            // The metadata map itself may be null, and a map that lacks the key
                            // also yields null. Both cases end in the same fallback.
                            Map<String, String> metadata = currentSourceConfig.getMetadata();
                            String streamLink = metadata != null ? metadata.get("StreamLink JSON") : null;
                            // An empty JSON object is sent when the source carries no stream link
                            String payload = streamLink == null ? "{}" : streamLink;
                            // The payload is sent as the raw string from the metadata, without
                            // parsing or checking it. For example, a map holding the key with some
                            // JSON text sends that text verbatim under "setStreamLink", while a
                            // null map sends "{}".
                            bridgeHandler.messageHandler.sendMessage("setStreamLink", payload);
                        }
                    }
                }
                return;
            default:
                // Source loading in the default variant does not touch the session. Activation
                // still waits for onPlaying.
                PlayerListener.DefaultImpls.onSourceLoad(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSourceLoaded(double time, PlayerSource playerSource) {
        // The stream link is sent on onSourceLoad, not here. This later loaded callback therefore
        // defers to the default body in variant 1 as in the other variants.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSourceLoaded(this, time, playerSource);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSourceLoaded(this, time, playerSource);
                return;
            default:
                PlayerListener.DefaultImpls.onSourceLoaded(this, time, playerSource);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onStallEnded(double time) {
        // The end of a stall is not tied to the session. A session active before the stall stays
        // active.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onStallEnded(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onStallEnded(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onStallEnded(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onStallStarted(double time) {
        // A stall starting does not deactivate the session, since only onDestroy does.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onStallStarted(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onStallStarted(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onStallStarted(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSubtitleTrackAdded(SubtitleTrack2 track) {
        // Subtitle track additions are not used by any variant, and the track goes to the default
        // body untouched.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSubtitleTrackAdded(this, track);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSubtitleTrackAdded(this, track);
                return;
            default:
                PlayerListener.DefaultImpls.onSubtitleTrackAdded(this, track);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSubtitleTrackChanged(SubtitleTrack2 oldTrack, SubtitleTrack2 newTrack) {
        // Subtitle switches pass both the old and the new track through without comparing them.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSubtitleTrackChanged(this, oldTrack, newTrack);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSubtitleTrackChanged(this, oldTrack, newTrack);
                return;
            default:
                PlayerListener.DefaultImpls.onSubtitleTrackChanged(this, oldTrack, newTrack);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSubtitleTrackRemoved(SubtitleTrack2 track) {
        // Subtitle removal needs no clean-up here, because this class keeps no per-track state.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSubtitleTrackRemoved(this, track);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSubtitleTrackRemoved(this, track);
                return;
            default:
                PlayerListener.DefaultImpls.onSubtitleTrackRemoved(this, track);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onSubtitleTracksChanged(List previous, List current) {
        // Whole subtitle list updates are handed on unchanged, just like the audio and video list
        // callbacks.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onSubtitleTracksChanged(this, previous, current);
                return;
            case 1:
                PlayerListener.DefaultImpls.onSubtitleTracksChanged(this, previous, current);
                return;
            default:
                PlayerListener.DefaultImpls.onSubtitleTracksChanged(this, previous, current);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onTimeChanged(double time) {
        // Time changes leave the logo and the session as they are, so their state depends only on
        // the ad, inactive, playing and destroy callbacks.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onTimeChanged(this, time);
                return;
            case 1:
                PlayerListener.DefaultImpls.onTimeChanged(this, time);
                return;
            default:
                PlayerListener.DefaultImpls.onTimeChanged(this, time);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onVideoQualitiesChanged(List previous, List current) {
        // Video quality lists are not read by any variant.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onVideoQualitiesChanged(this, previous, current);
                return;
            case 1:
                PlayerListener.DefaultImpls.onVideoQualitiesChanged(this, previous, current);
                return;
            default:
                PlayerListener.DefaultImpls.onVideoQualitiesChanged(this, previous, current);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onVideoQualityAdded(VideoQuality2 quality) {
        // Adding a single video quality needs no per-variant work.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onVideoQualityAdded(this, quality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onVideoQualityAdded(this, quality);
                return;
            default:
                PlayerListener.DefaultImpls.onVideoQualityAdded(this, quality);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onVideoQualityChanged(VideoQuality2 oldQuality, VideoQuality2 newQuality) {
        // Quality switches do not affect the ad logo even while an ad is running.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onVideoQualityChanged(this, oldQuality, newQuality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onVideoQualityChanged(this, oldQuality, newQuality);
                return;
            default:
                PlayerListener.DefaultImpls.onVideoQualityChanged(this, oldQuality, newQuality);
                return;
        }
    }

    @Override // nl.telmelia.player.library.domain.common.model.PlayerListener
    public final void onVideoQualityRemoved(VideoQuality2 quality) {
        // Removing a video quality is the last callback and, like most of the others, defers to
        // the interface default in every variant.
        switch (this.variant) {
            case 0:
                PlayerListener.DefaultImpls.onVideoQualityRemoved(this, quality);
                return;
            case 1:
                PlayerListener.DefaultImpls.onVideoQualityRemoved(this, quality);
                return;
            default:
                PlayerListener.DefaultImpls.onVideoQualityRemoved(this, quality);
                return;
        }
    }
}
