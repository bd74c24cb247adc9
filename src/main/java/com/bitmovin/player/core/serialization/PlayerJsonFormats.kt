/*
 * Builds four kotlinx.serialization Json formats and hands them out through getters. Each format
 * is created lazily the first time its getter runs and is then reused. All four share the same
 * three settings: default values are written, unknown keys are skipped on read, and the subclass
 * name goes under the key "jvmType". They differ only in their serializers modules. The event
 * format binds the player and source event classes and the config, track, ad and metadata types
 * they carry, and adds polymorphic tables so values declared as a base type resolve to a concrete
 * serializer. The source, offline and cast formats bind small subsets. No call order is needed
 * between the getters.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.ads2.BaseImaAdBreakConfig
import com.bitmovin.player.core.ads2.DefaultAdBreak
import com.bitmovin.player.core.ads2.DefaultImaAdBreak
import com.bitmovin.player.core.ads2.DefaultImaAdData
import com.bitmovin.player.core.ads2.DefaultLinearAd
import com.bitmovin.player.core.ads2.DefaultOverlayAd
import com.bitmovin.player.core.ads2.ReplaceDurationAdConfig
import com.bitmovin.player.core.playback.DefaultSource
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.serializers.*
import com.bitmovin.player.offline.OfflineContent
import android.graphics.Bitmap
import android.net.Uri
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic

/**
 * Object responsible for creating and storing Json formats used by the Player.
 */
object PlayerJsonFormats {
    private val playerEventJson: Lazy<Json> = lazy {
        Json {
            // The module holds two kinds of entries. Contextual pairs fix the serializer for a
            // known static type. Polymorphic tables let a value declared as a base type (Event,
            // Metadata.Entry, Ad, AdConfig and so on) be written with its runtime class's
            // serializer plus a "jvmType" key, and be read back by matching that key against the
            // registered subclasses.
            serializersModule = SerializersModule {
                // Each event class appears twice in this module: once here by exact class, and
                // once further down in a registerPolymorphic call under Event and under
                // PlayerEvent or SourceEvent. A new event type needs both to be usable by its own
                // type and through a base type.
                contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
                contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
                contextual(PlayerEvent.AdError::class, AdErrorSerializer)
                contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
                contextual(PlayerEvent.AdClicked::class, AdClickedSerializer)
                contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
                contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
                contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer)
                contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
                contextual(PlayerEvent.AdQuartile::class, AdQuartileEventSerializer)
                contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
                contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
                contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
                // The cast events follow the same pattern as the ad events above. Their
                // polymorphic entries are in the PlayerEvent group near the end of the module.
                contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
                contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
                contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
                contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
                contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
                contextual(PlayerEvent.CastStart::class, CastStartSerializer)
                contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
                contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
                contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
                contextual(PlayerEvent.CueEnter::class, CueEnterSerializer)
                contextual(PlayerEvent.CueExit::class, CueExitSerializer)
                contextual(PlayerEvent.Destroy::class, DestroySerializer)
                contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer)
                contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
                // PlayerEvent.Error and SourceEvent.Error are distinct classes keyed separately,
                // so each keeps its own serializer. The same holds for the two Warning classes.
                contextual(PlayerEvent.Error::class, PlayerEventErrorSerializer)
                contextual(PlayerEvent.Warning::class, PlayerWarningSerializer)
                contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
                contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
                contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
                contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
                contextual(PlayerEvent.Impression::class, ImpressionSerializer)
                contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer)
                // PlayerEvent.Metadata is the event class, keyed apart from the Metadata model
                // class bound further down with MetadataSerializer. Contextual lookups match the
                // exact KClass, so neither ever falls back to the other's serializer.
                contextual(PlayerEvent.Metadata::class, MetadataEventSerializer)
                contextual(PlayerEvent.Muted::class, MutedSerializer)
                contextual(
                    PlayerEvent.PictureInPictureAvailabilityChanged::class,
                    PictureInPictureAvailabilityChangedSerializer,
                )
                contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
                contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
                contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
                // Active and Inactive are registered like every other PlayerEvent here: a
                // contextual entry now, and a polymorphic pair under Event and PlayerEvent further
                // down.
                contextual(PlayerEvent.Active::class, ActiveEventSerializer)
                contextual(PlayerEvent.Inactive::class, InactiveSerializer)
                contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
                contextual(PlayerEvent.SourceRemoved::class, SourceRemovedSerializer)
                contextual(PlayerEvent.Play::class, PlaySerializer)
                contextual(PlayerEvent.Playing::class, PlayingEventSerializer)
                contextual(PlayerEvent.Paused::class, PausedSerializer)
                contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
                contextual(PlayerEvent.Ready::class, ReadySerializer)
                contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
                contextual(PlayerEvent.Seek::class, SeekSerializer)
                contextual(PlayerEvent.Seeked::class, SeekedSerializer)
                contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
                contextual(PlayerEvent.StallStarted::class, StallStartedSerializer)
                contextual(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
                contextual(PlayerEvent.TimeShift::class, TimeShiftSerializer)
                contextual(PlayerEvent.TimeShifted::class, TimeShiftedSerializer)
                contextual(PlayerEvent.Unmuted::class, UnmutedSerializer)
                contextual(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer)
                contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
                contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedSerializer)
                contextual(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer)
                contextual(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer)
                contextual(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer)
                // Source events use the same two-part registration as the player events above.
                // Their polymorphic half, under Event and SourceEvent, closes the module.
                contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
                contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer)
                contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
                contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
                contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
                contextual(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer)
                contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
                contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
                contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
                contextual(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer)
                contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
                contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedEventSerializer)
                contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
                contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
                contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
                contextual(SourceEvent.Error::class, SourceEventErrorSerializer)
                contextual(SourceEvent.Warning::class, SourceWarningSerializer)
                // SourceEvent.Load and SourceEvent.Loaded are separate keys with separate
                // serializers. Registering one gives nothing to the other.
                contextual(SourceEvent.Load::class, SourceLoadSerializer)
                contextual(SourceEvent.Loaded::class, SourceLoadedSerializer)
                contextual(SourceEvent.Unloaded::class, UnloadedSerializer)
                contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
                contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
                contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
                contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
                contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
                contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
                contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
                contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
                contextual(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer)
                contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
                contextual(SourceEvent.VideoQualityAdded::class, VideoQualityAddedSerializer)
                contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
                contextual(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer)
                // Place PolymorphicSerializers after the "concrete" serializers
                contextual(Event::class, PolymorphicSerializer(Event::class))
                // Wrapping the base class in PolymorphicSerializer changes how a value looked up
                // as PlayerEvent is written: it uses the serializer registered for its runtime
                // class in the PlayerEvent table below, plus a "jvmType" field. If that runtime
                // class was never registered under PlayerEvent, encoding throws a
                // SerializationException.
                contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
                // Decoding through this serializer reads "jvmType" and picks the subclass
                // registered under SourceEvent with that serial name. An unknown or missing name
                // fails even though ignoreUnknownKeys is set, because that flag covers properties,
                // not type names.
                contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))
                // In the run of contextual entries that follows, SourceConfig is the only class
                // also used as a polymorphic base. DefaultSource, OfflineSourceConfig,
                // AudioQuality, VideoQuality and the two DeviceDescription kinds reappear in
                // tables only as subclasses. The rest are reachable only by exact type.
                contextual(DefaultSource::class, DefaultSourceSerializer)
                contextual(SubtitleTrack::class, SubtitleTrackSerializer)
                contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
                contextual(VideoQuality::class, VideoQualitySerializer)
                contextual(AudioTrack::class, AudioTrackSerializer)
                contextual(Thumbnail::class, ThumbnailSerializer)
                contextual(ViewingDirection::class, ViewingDirectionSerializer)
                contextual(PlayerConfig::class, PlayerConfigSerializer)
                contextual(SourceConfig::class, SourceConfigSerializer)
                // OfflineSourceConfig is keyed here by its own class. Contextual lookups do not
                // follow inheritance, so the SourceConfig entry above keeps handing out
                // SourceConfigSerializer even when the runtime value is an OfflineSourceConfig.
                contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                contextual(AudioQuality::class, AudioQualitySerializer)
                // android.net.Uri and android.graphics.Bitmap are platform classes with no
                // generated serializer. Properties of those types can only be handled through
                // contextual entries like this one and the Bitmap entry further down.
                contextual(Uri::class, UriSerializer)
                contextual(StyleConfig::class, StyleConfigSerializer)
                contextual(PlaybackConfig::class, PlaybackConfigSerializer)
                contextual(LicensingConfig::class, LicensingConfigSerializer)
                contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
                contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
                contextual(AdaptationConfig::class, AdaptationConfigSerializer)
                contextual(LiveConfig::class, LiveConfigSerializer)
                contextual(TweaksConfig::class, TweaksConfigSerializer)
                contextual(BufferConfig::class, BufferConfigSerializer)
                contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
                contextual(VrConfig::class, VrConfigSerializer)
                contextual(AdItem::class, AdItemSerializer)
                contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
                contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
                // Each DeviceDescription kind is bound here by exact class and again as a subclass
                // in the DeviceDescription table. The two registrations are independent, so a new
                // kind needs both.
                contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
                contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)
                contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
                contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
                contextual(AdSource::class, AdSourceSerializer)
                contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
                // How the bitmap's pixel data becomes JSON is decided by BitmapSerializer alone.
                // This entry only routes Bitmap-typed contextual properties to it.
                contextual(Bitmap::class, BitmapSerializer)
                contextual(SeekPosition::class, SeekPositionSerializer)

                // Default Bitmovin Ad model serializers
                contextual(DefaultAdBreak::class, DefaultAdBreakSerializer)
                // DefaultImaAdBreak is keyed on its own class only here. Its polymorphic entry
                // further down places it under eight base types at once, spanning ad configs, ad
                // breaks and ad tag configs.
                contextual(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
                contextual(AdTag::class, AdTagSerializer)
                // The key and the serializer must agree on type even though their names differ.
                // contextual takes KClass<T> and KSerializer<T>, both invariant in T, so this line
                // compiles only if the serializer is declared for ReplaceDurationAdConfig.
                contextual(ReplaceDurationAdConfig::class, DefaultAdConfigSerializer)
                contextual(BaseImaAdBreakConfig::class, DefaultImaAdBreakConfigSerializer)

                // Ima Json Serializers
                contextual(DefaultImaAdData::class, DefaultImaAdDataSerializer)
                // The two concrete ad classes are also entered below under Ad and under LinearAd
                // or OverlayAd, so an Ad-typed value is matched to the right serializer at run
                // time.
                contextual(DefaultLinearAd::class, DefaultLinearAdSerializer)
                contextual(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
                contextual(AdSystem::class, AdSystemSerializer)
                contextual(Advertiser::class, AdvertiserSerializer)
                // This entry pairs the same class with the same serializer as the earlier
                // AdvertisingConfig entry. The module builder accepts a repeated contextual
                // registration only when the serializer is equal; pairing the class with a
                // different serializer here would throw when the module is built.
                contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
                contextual(Creative::class, CreativeSerializer)
                contextual(UniversalAdId::class, UniversalAdIdSerializer)
                contextual(AdSurvey::class, AdSurveySerializer)
                contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)
                contextual(DrmData::class, DrmDataSerializer)

                // Each ID3 frame class gets an exact-class binding here and, in the
                // registerPolymorphic calls below, entries under both Metadata.Entry and Id3Frame.
                // TextInformationFrame and UrlLinkFrame have no exact-class binding and are
                // reachable only through those two base types.
                contextual(ApicFrame::class, ApicFrameSerializer)
                contextual(BinaryFrame::class, BinaryFrameSerializer)
                contextual(ChapterFrame::class, ChapterFrameSerializer)
                contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
                contextual(CommentFrame::class, CommentFrameSerializer)
                contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
                contextual(EventMessage::class, EventMessageSerializer)
                contextual(GeobFrame::class, GeobFrameSerializer)
                contextual(PrivFrame::class, PrivFrameSerializer)
                contextual(ScteMessage::class, ScteMessageSerializer)
                // Metadata is keyed separately from its nested Entry type. Entry is the
                // polymorphic base that the date range, event message, SCTE and ID3 classes are
                // listed under below.
                contextual(Metadata::class, MetadataSerializer)

                contextual(CastPayload::class, CastPayloadSerializer)

                // The three non-ID3 entry kinds are added with the inline builder. The ID3 frames
                // use registerPolymorphic because they go under two bases. Both routes add to the
                // same Metadata.Entry table, where every subclass must have a distinct serial
                // name; two equal names under one base make module building throw
                // IllegalArgumentException.
                polymorphic(Metadata.Entry::class) {
                    subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                    subclass(EventMessage::class, EventMessageSerializer)
                    subclass(ScteMessage::class, ScteMessageSerializer)
                }

                // Example: an ApicFrame held as Metadata.Entry or as Id3Frame is encoded as
                // ApicFrameSerializer's fields plus "jvmType" set to that serializer's serial
                // name. Decoding with either base reads the name back and picks
                // ApicFrameSerializer again.
                registerPolymorphic(ApicFrame::class, ApicFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(BinaryFrame::class, BinaryFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(ChapterFrame::class, ChapterFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(
                    ChapterTocFrame::class,
                    ChapterTocFrameSerializer,
                    Metadata.Entry::class,
                    Id3Frame::class,
                )
                registerPolymorphic(CommentFrame::class, CommentFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(GeobFrame::class, GeobFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(PrivFrame::class, PrivFrameSerializer, Metadata.Entry::class, Id3Frame::class)
                registerPolymorphic(
                    TextInformationFrame::class,
                    TextInformationFrameSerializer,
                    Metadata.Entry::class,
                    Id3Frame::class,
                )
                registerPolymorphic(UrlLinkFrame::class, UrlLinkFrameSerializer, Metadata.Entry::class, Id3Frame::class)

                // Set up polymorphic serialization for DeviceDescription
                polymorphic(DeviceDescription::class) {
                    subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                    subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
                }

                // Ad has two concrete kinds: this one and DefaultLinearAd. Each also goes under
                // its narrower base, OverlayAd or LinearAd. A field typed by a narrow base
                // therefore decodes only its own kind, while an Ad-typed field accepts either.
                registerPolymorphic(
                    DefaultOverlayAd::class,
                    DefaultOverlayAdSerializer,
                    Ad::class,
                    OverlayAd::class,
                )
                registerPolymorphic(DefaultLinearAd::class, DefaultLinearAdSerializer, Ad::class, LinearAd::class)
                // AdBreak has two registered subclasses: this one and DefaultImaAdBreak below.
                // Their "jvmType" values are how a decoded AdBreak chooses between them, so the
                // two serializers' serial names must differ.
                registerPolymorphic(DefaultAdBreak::class, DefaultAdBreakSerializer, AdBreak::class)
                // For example, a DefaultImaAdBreak stored in an AdConfig-typed field is written by
                // DefaultImaAdBreakSerializer with "jvmType" beside its fields. If AdConfig were
                // left off this list, that same encode would throw a SerializationException for an
                // unregistered subclass.
                registerPolymorphic(
                    DefaultImaAdBreak::class,
                    DefaultImaAdBreakSerializer,
                    AdConfig::class,
                    AdBreak::class,
                    AdTagConfig::class,
                    AdBreakConfig::class,
                    ImaAdTagConfig::class,
                    ImaAdBreakConfig::class,
                    ImaAdBreak::class,
                    BaseImaAdBreakConfig::class,
                )
                // Registered under AdConfig only, so AdConfig is the one base type through which
                // this class can be written or read polymorphically.
                registerPolymorphic(
                    ReplaceDurationAdConfig::class,
                    DefaultAdConfigSerializer,
                    AdConfig::class,
                )
                // BaseImaAdBreakConfig is listed as a base of itself, so a field of that type can
                // hold an instance whose runtime class is exactly BaseImaAdBreakConfig, or a
                // DefaultImaAdBreak, which sits under the same base above. AdConfig now has three
                // subclasses (ReplaceDurationAdConfig, DefaultImaAdBreak, BaseImaAdBreakConfig),
                // and their serial names must all differ.
                registerPolymorphic(
                    BaseImaAdBreakConfig::class,
                    DefaultImaAdBreakConfigSerializer,
                    AdConfig::class,
                    AdTagConfig::class,
                    AdBreakConfig::class,
                    ImaAdTagConfig::class,
                    ImaAdBreakConfig::class,
                    BaseImaAdBreakConfig::class,
                )
                // DefaultImaAdData is the only subclass under both AdData and VastAdData. These
                // two inline tables register the same pairs one registerPolymorphic call with both
                // bases would.
                polymorphic(AdData::class) {
                    subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
                }
                polymorphic(VastAdData::class) {
                    subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
                }
                // DefaultSource goes under both InternalSource and Source, so it encodes whether
                // the declared type is the concrete class or either of those bases.
                registerPolymorphic(
                    DefaultSource::class,
                    DefaultSourceSerializer,
                    InternalSource::class,
                    Source::class,
                )
                polymorphic(SourceConfig::class) {
                    subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                }
                // A Quality-typed value is written with the audio or video serializer chosen from
                // its runtime class. When reading, only the "jvmType" name tells the two apart,
                // since both sit under the same base.
                polymorphic(Quality::class) {
                    subclass(AudioQuality::class, AudioQualitySerializer)
                    subclass(VideoQuality::class, VideoQualitySerializer)
                }
                // This repeats the two subclass pairs of the earlier DeviceDescription table.
                // Re-adding an identical subclass and serializer to a base is accepted by the
                // module builder, while pairing one with a different serializer would throw
                // SerializerAlreadyRegisteredException.
                polymorphic(DeviceDescription::class) {
                    subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                    subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
                }

                // Setup polymorphism to properly handle inheritance in PlayerEvent
                registerPolymorphic(
                    PlayerEvent.AdBreakStarted::class,
                    AdBreakStartedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                // Each PlayerEvent pair here uses the same serializer as that class's contextual
                // entry near the top. An event's fields therefore come out the same whether it is
                // encoded by its own type or through a base; only the polymorphic route adds the
                // "jvmType" key.
                registerPolymorphic(
                    PlayerEvent.AdBreakFinished::class,
                    AdBreakFinishedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdError::class,
                    AdErrorSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdStarted::class,
                    AdStartedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdClicked::class,
                    AdClickedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdFinished::class,
                    AdFinishedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdLinearityChanged::class,
                    AdLinearityChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdManifestLoad::class,
                    AdManifestLoadSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdManifestLoaded::class,
                    AdManifestLoadedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdQuartile::class,
                    AdQuartileEventSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdScheduled::class,
                    AdScheduledSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AdSkipped::class,
                    AdSkippedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.AudioPlaybackQualityChanged::class,
                    AudioPlaybackQualityChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastAvailable::class,
                    CastAvailableSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastPaused::class,
                    CastPausedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastPlaybackFinished::class,
                    CastPlaybackFinishedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastPlaying::class,
                    CastPlayingSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastStarted::class,
                    CastStartedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastStart::class,
                    CastStartSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastStopped::class,
                    CastStoppedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastTimeUpdated::class,
                    CastTimeUpdatedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CastWaitingForDevice::class,
                    CastWaitingForDeviceSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CueEnter::class,
                    CueEnterSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.CueExit::class,
                    CueExitSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Destroy::class,
                    DestroySerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.DroppedVideoFrames::class,
                    DroppedVideoFramesSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.DvrWindowExceeded::class,
                    DvrWindowExceededSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                // Event is the widest base in the module, holding both the player and source
                // events, so every serial name in the Event table must be unique across both
                // families.
                registerPolymorphic(
                    PlayerEvent.Error::class,
                    PlayerEventErrorSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Warning::class,
                    PlayerWarningSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.FullscreenEnabled::class,
                    FullscreenEnabledSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.FullscreenDisabled::class,
                    FullscreenDisabledSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.FullscreenEnter::class,
                    FullscreenEnterSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.FullscreenExit::class,
                    FullscreenExitSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Impression::class,
                    ImpressionSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.LicenseValidated::class,
                    LicenseValidatedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Metadata::class,
                    MetadataEventSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Muted::class,
                    MutedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.PictureInPictureAvailabilityChanged::class,
                    PictureInPictureAvailabilityChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.PictureInPictureEnter::class,
                    PictureInPictureEnterSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.PictureInPictureExit::class,
                    PictureInPictureExitSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.PlaybackFinished::class,
                    PlaybackFinishedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Active::class,
                    ActiveEventSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Inactive::class,
                    InactiveSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.SourceAdded::class,
                    SourceAddedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.SourceRemoved::class,
                    SourceRemovedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Play::class,
                    PlaySerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Playing::class,
                    PlayingEventSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Paused::class,
                    PausedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.PlaylistTransition::class,
                    PlaylistTransitionSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Ready::class,
                    ReadySerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.RenderFirstFrame::class,
                    RenderFirstFrameSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Seek::class,
                    SeekSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Seeked::class,
                    SeekedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.StallEnded::class,
                    StallEndedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.StallStarted::class,
                    StallStartedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.TimeChanged::class,
                    TimeChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.TimeShift::class,
                    TimeShiftSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.TimeShifted::class,
                    TimeShiftedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.Unmuted::class,
                    UnmutedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.VideoPlaybackQualityChanged::class,
                    VideoPlaybackQualityChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.VideoSizeChanged::class,
                    VideoSizeChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.VrStereoChanged::class,
                    VrStereoChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.VrViewingDirectionChanged::class,
                    VrViewingDirectionChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                registerPolymorphic(
                    PlayerEvent.VrViewingDirectionChange::class,
                    VrViewingDirectionChangeSerializer,
                    Event::class,
                    PlayerEvent::class,
                )
                // This is the last PlayerEvent entry. An event class missing from these tables can
                // still be encoded by its own type through its contextual entry, but fails when
                // handed over as Event or PlayerEvent.
                registerPolymorphic(
                    PlayerEvent.ScalingModeChanged::class,
                    ScalingModeChangedSerializer,
                    Event::class,
                    PlayerEvent::class,
                )

                // Setup polymorphism to properly handle inheritance in SourceEvent
                registerPolymorphic(
                    SourceEvent.AudioAdded::class,
                    AudioAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                // These entries use SourceEvent as the narrow base. Decoding with PlayerEvent as
                // the base and a source event's "jvmType" finds no subclass and throws, even
                // though the same JSON decodes through Event or SourceEvent.
                registerPolymorphic(
                    SourceEvent.AudioTrackAdded::class,
                    AudioTrackAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioTrackChanged::class,
                    AudioTrackChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioChanged::class,
                    AudioChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioTracksChanged::class,
                    AudioTracksChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioDownloadQualityChanged::class,
                    AudioDownloadQualityChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioQualityChanged::class,
                    AudioQualityChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioQualityAdded::class,
                    AudioQualityAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioQualityRemoved::class,
                    AudioQualityRemovedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioQualitiesChanged::class,
                    AudioQualitiesChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioRemoved::class,
                    AudioRemovedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.AudioTrackRemoved::class,
                    AudioTrackRemovedEventSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.DownloadFinished::class,
                    DownloadFinishedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.DrmDataParsed::class,
                    DrmDataParsedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.DurationChanged::class,
                    DurationChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                // SourceEvent.Error and PlayerEvent.Error both sit in the Event table. If their
                // serializers shared a serial name, building the module would throw
                // IllegalArgumentException on the first getPlayerEventJson call.
                registerPolymorphic(
                    SourceEvent.Error::class,
                    SourceEventErrorSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.Warning::class,
                    SourceWarningSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.Load::class,
                    SourceLoadSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.Loaded::class,
                    SourceLoadedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.Unloaded::class,
                    UnloadedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.MetadataParsed::class,
                    MetadataParsedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleTrackAdded::class,
                    SubtitleTrackAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleAdded::class,
                    SubtitleAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleTrackChanged::class,
                    SubtitleTrackChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleChanged::class,
                    SubtitleChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleTrackRemoved::class,
                    SubtitleTrackRemovedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleRemoved::class,
                    SubtitleRemovedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.SubtitleTracksChanged::class,
                    SubtitleTracksChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.VideoDownloadQualityChanged::class,
                    VideoDownloadQualityChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.VideoQualityChanged::class,
                    VideoQualityChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.VideoQualityAdded::class,
                    VideoQualityAddedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                registerPolymorphic(
                    SourceEvent.VideoQualityRemoved::class,
                    VideoQualityRemovedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
                // This is the last entry in the module. Any registration conflict, here or above,
                // surfaces only when the lazy value is first forced, not when the object is
                // loaded.
                registerPolymorphic(
                    SourceEvent.VideoQualitiesChanged::class,
                    VideoQualitiesChangedSerializer,
                    Event::class,
                    SourceEvent::class,
                )
            }
            // Properties whose value equals their declared default are still written, for
            // serializers that honor this setting, so encoded objects carry all their fields
            // rather than only the changed ones.
            encodeDefaults = true
            // Names the JSON key that carries the subclass serial name in polymorphic output,
            // replacing the library's default "type". A serialized class with its own property
            // named jvmType would clash with it during polymorphic encoding.
            classDiscriminator = "jvmType"
            // Decoding skips JSON keys that match no property instead of throwing, so input
            // carrying extra fields still parses. Unknown "jvmType" values are not covered by this
            // and still fail.
            ignoreUnknownKeys = true
        }
    }

    /**
     * This is the smallest format: CafSourceOptions is its only binding, with no polymorphic
     * tables. A value needing a polymorphic table cannot be handled by this format.
     */
    private val cafJson = lazy {
        Json {
            serializersModule = SerializersModule {
                contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
            }
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }

    /**
     * Covers SourceConfig and the types bound for its parts, and accepts OfflineSourceConfig
     * wherever a SourceConfig is read through the polymorphic table.
     */
    private val sourceJson = lazy {
        Json {
            serializersModule = SerializersModule {
                // The contextual SourceConfig entry and the SourceConfig table below are separate
                // lookups. A @Contextual SourceConfig field always uses SourceConfigSerializer,
                // while a polymorphic SourceConfig field reads "jvmType" and may yield an
                // OfflineSourceConfig.
                contextual(SourceConfig::class, SourceConfigSerializer)
                contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
                contextual(VrConfig::class, VrConfigSerializer)
                contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
                contextual(SubtitleTrack::class, SubtitleTrackSerializer)
                polymorphic(SourceConfig::class) {
                    subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                }
            }
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }

    /**
     * The offline format extends the source setup with OfflineContent, including the SubtitleTrack
     * binding of the source format.
     */
    private val offlineJson = lazy {
        // A Json instance's module cannot be extended once built. Adding or removing a binding
        // here therefore leaves sourceJson untouched, and the reverse holds too.
        Json {
            serializersModule = SerializersModule {
                // OfflineContent is bound only in this format. Asking sourceJson or the event
                // format for it finds no contextual entry.
                contextual(OfflineContent::class, OfflineContentSerializer)
                contextual(SubtitleTrack::class, SubtitleTrackSerializer)
                contextual(SourceConfig::class, SourceConfigSerializer)
                contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
                contextual(VrConfig::class, VrConfigSerializer)
                contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
                polymorphic(SourceConfig::class) {
                    subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
                }
            }
            encodeDefaults = true
            classDiscriminator = "jvmType"
            ignoreUnknownKeys = true
        }
    }

    /**
     * Forces the lazy value: the first call builds the Json and later calls return the same
     * instance. If building throws, for example on a conflicting registration, the exception
     * leaves this call and the next call tries to build again.
     */
    fun getSourceJson(): Json {
        return sourceJson.value
    }

    /**
     * Same lazy behavior as getSourceJson; the offline instance is built independently of the
     * source one.
     */
    fun getOfflineJson(): Json {
        return offlineJson.value
    }

    /**
     * Same lazy behavior as the other getters, applied to the CAF format.
     */
    fun getCafJson(): Json {
        return cafJson.value
    }

    /**
     * The first call here pays for building the large event module. Every later call returns the
     * cached instance.
     */
    fun getPlayerEventJson(): Json {
        return playerEventJson.value
    }

    /**
     * Declared as an extension on the builder so it can be called inside the SerializersModule
     * block. It forwards the vararg with the spread operator, so an empty superclass list
     * registers nothing and raises no error.
     */
    private fun <T : Any> SerializersModuleBuilder.registerPolymorphic(
        subclass: KClass<T>,
        serializer: KSerializer<T>,
        vararg superclasses: KClass<*>,
    ) {
        addSuperclassEntries(subclass, serializer, *superclasses)
    }

    // Registers the subclass with its serializer under each of the given polymorphic base classes
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> SerializersModuleBuilder.addSuperclassEntries(
        subclass: KClass<T>,
        serializer: KSerializer<T>,
        vararg superclasses: KClass<*>,
    ) {
        // Each superclass gets its own polymorphic block. A block for a base already used
        // elsewhere in the module adds to that base's table rather than replacing it.
        superclasses.forEach { superclass ->
            polymorphic(superclass as KClass<Any>) {
                // The cast to KClass<Any> lets subclass accept any T, so the compiler no longer
                // checks that the subclass extends each listed base; the erased cast cannot fail
                // at run time. Lookups later match the value's exact runtime class, so subclasses
                // of a registered class are not covered by this entry.
                subclass(subclass, serializer)
            }
        }
    }
}
