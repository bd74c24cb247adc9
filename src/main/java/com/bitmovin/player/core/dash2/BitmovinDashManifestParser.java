/*
 * Extends the base DASH manifest parser in two ways: it carries the availabilityTimeOffset
 * attribute down the element tree and attaches it to the representations and segment bases it
 * builds, and it reads extra DRM data from ContentProtection elements. A chain of NestedTimeOffset
 * nodes works as a stack. parsePeriod, parseAdaptationSet, parseRepresentation and the three
 * segment parsers push a scope before calling the base parser and pop it afterwards. BaseURL and
 * segment elements write their attribute into the innermost scope. The build methods read the
 * innermost value at the moment the base parser calls them, and parse installs a fresh chain for
 * every manifest.
 */
package com.bitmovin.player.core.dash2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.factory.WarningCallback;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.XmlPullParserUtil;
import com.google.common.base.Ascii;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BitmovinDashManifestParser extends DashManifestParser {
    private static af.a logger = af.b_2.d(BitmovinDashManifestParser.class);
    /**
     * Lengths of the five hex groups of a dashed UUID (8-4-4-4-12); formatUuid inserts a dash
     * after each of the first four groups.
     */
    private static int[] uuidGroupSizes = {8, 4, 4, 4, 12};

    /**
     * Attribute is read as seconds: "1.5" gives 1500000, "INF" gives Long.MAX_VALUE. Any other
     * non-numeric value throws NumberFormatException.
     */
    public static long parseAttributeMicros(XmlPullParser xpp, String name, long defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        if ("INF".equals(value)) {
            return Long.MAX_VALUE;
        }
        // A missing attribute returns defaultValue, and the cast truncates toward zero, so
        // "0.0000015" gives 1 rather than 2.
        return value != null ? (long)(Double.parseDouble(value) * 1000000) : defaultValue;
    }

    /**
     * Representation info plus the availability offset in force when parseRepresentation finished;
     * buildRepresentation uses it only when the segment base supplies no offset of its own.
     */
    public static class RepresentationInfoWithOffset extends RepresentationInfo {
        public final long offsetMicros;

        /**
         * Rebuilds a base-parser result field by field with the offset added.
         */
        public RepresentationInfoWithOffset(RepresentationInfo other, long offsetMicros) {
            this(other.format, other.baseUrls, other.segmentBase, other.drmSchemeType, other.drmSchemeDatas, other.inbandEventStreams,
                    other.essentialProperties, other.supplementalProperties, other.revisionId, offsetMicros);
        }

        public RepresentationInfoWithOffset(
                Format format,
                List<BaseUrl> baseUrls,
                SegmentBase segmentBase,
                String drmSchemeType,
                ArrayList<DrmInitData.SchemeData> drmSchemeDatas,
                ArrayList<Descriptor> inbandEventStreams,
                List<Descriptor> essentialProperties,
                List<Descriptor> supplementalProperties,
                long revisionId,
                long offsetMicros) {
            super(format, baseUrls, segmentBase, drmSchemeType, drmSchemeDatas, inbandEventStreams,
                    essentialProperties, supplementalProperties, revisionId);
            this.offsetMicros = offsetMicros;
        }
    }

    // Tracks the availability time offset across nested manifest element scopes.
    public static abstract class TimeOffsetState {
        /**
         * Offset in microseconds for this scope; C.TIME_UNSET means no availabilityTimeOffset has
         * applied yet.
         */
        protected long offsetMicros;

        /**
         * The private constructor limits subclasses to classes nested in this parser, and every
         * node starts unset.
         */
        private TimeOffsetState() {
            offsetMicros = C.TIME_UNSET;
        }

        public abstract void setOffsetMicros(long offsetMicros);
        public abstract long getOffsetMicros();
        public abstract void enterScope();
        public abstract boolean exitScope();
    }

    /**
     * Singly linked chain whose last node is the innermost open scope; reads and writes go to that
     * node, so an outer value is hidden but kept. Example: the root holds 2000000, enterScope adds
     * a child with 2000000, setting 1000000 changes only the child, and exitScope drops the child
     * so 2000000 is read again.
     */
    public static class NestedTimeOffset extends TimeOffsetState {
        /**
         * Null marks this node as the innermost scope.
         */
        private TimeOffsetState next = null;

        private NestedTimeOffset() {
        }

        @Override
        public void setOffsetMicros(long offsetMicros) {
            // Recurses to the last node so that only the innermost scope is changed.
            if (next != null) {
                next.setOffsetMicros(offsetMicros);
            }
            else {
                this.offsetMicros = offsetMicros;
            }
        }

        @Override
        public long getOffsetMicros() {
            return next != null ? next.getOffsetMicros() : offsetMicros;
        }

        @Override
        public void enterScope() {
            if (next != null) {
                next.enterScope();
            }
            else {
                // The new innermost node starts with the current innermost value, so a child
                // element inherits its parent's offset unless it sets its own.
                next = new NestedTimeOffset();
                ((NestedTimeOffset)next).offsetMicros = offsetMicros;
            }
        }

        @Override
        public boolean exitScope() {
            // Returns false only on the innermost node itself, and its caller then unlinks it;
            // called on a root with no open scope it returns false and changes nothing, so an
            // unmatched exitScope is ignored.
            if (next == null) {
                return false;
            }
            if (!next.exitScope()) {
                next = null;
            }
            return true;
        }
    }

    /**
     * Receives warnings for unrecognised representation types and malformed pssh data.
     */
    private final WarningCallback warningReporter;

    /**
     * Root of the scope chain; parse replaces it at the start of each manifest.
     */
    private NestedTimeOffset offsetState = new NestedTimeOffset();

    public BitmovinDashManifestParser(WarningCallback warningReporter) {
        this.warningReporter = warningReporter;
    }

    /**
     * Null stays null, and any string that already contains a dash is returned unchanged.
     * Otherwise dashes go in at indexes 8, 13, 18 and 23, so 0123456789abcdef0123456789abcdef
     * becomes 01234567-89ab-cdef-0123-456789abcdef. An undashed string shorter than 20 characters
     * makes insert throw StringIndexOutOfBoundsException.
     */
    private String formatUuid(String laUrl) {
        if (laUrl == null) {
            return null;
        }
        if (laUrl.contains("-")) {
            return laUrl;
        }
        StringBuilder laUrlBuilder = new StringBuilder(laUrl);
        int position = uuidGroupSizes[0];
        for (int i = 1; i < uuidGroupSizes.length; ++i) {
            laUrlBuilder.insert(position, '-');
            position += uuidGroupSizes[i] + 1;
        }
        return laUrlBuilder.toString();
    }

    @Override
    public Representation buildRepresentation(RepresentationInfo representationInfo, String contentId, String revisionId, ArrayList<DrmInitData.SchemeData> drmSchemeDatas, ArrayList<Descriptor> inbandEventStreams) {
        // The base parser chooses the representation type; the result is then rebuilt as a
        // subclass that carries the chosen timing.
        Representation r = super.buildRepresentation(representationInfo, contentId, revisionId, drmSchemeDatas, inbandEventStreams);
        // An offset from the segment base wins; otherwise the value captured for the representation
        // is used, falling back to the current scope value.
        long timing = representationInfo.segmentBase instanceof TimedSegmentBase ? ((TimedSegmentBase)representationInfo.segmentBase).getOffsetMicros() : C.TIME_UNSET;
        if (timing == C.TIME_UNSET) {
            timing = representationInfo instanceof RepresentationInfoWithOffset
                    ? ((RepresentationInfoWithOffset) representationInfo).offsetMicros
                    : offsetState.getOffsetMicros();
        }
        // The single-segment branch casts representationInfo.segmentBase to SingleSegmentBase and
        // keeps the base result's cache key and content length; the multi-segment branch casts to
        // MultiSegmentBase in the same way.
        if (r instanceof Representation.SingleSegmentRepresentation) {
            r = new OffsetSingleSegmentRepresentation(r.revisionId, r.format, r.baseUrls, (SegmentBase.SingleSegmentBase) representationInfo.segmentBase,
                    r.inbandEventStreams, r.essentialProperties, r.supplementalProperties, r.getCacheKey(), ((Representation.SingleSegmentRepresentation)r).contentLength, timing);
        } else if (r instanceof Representation.MultiSegmentRepresentation) {
            r = new CachedMultiSegmentRepresentation(r.revisionId, r.format, r.baseUrls, (SegmentBase.MultiSegmentBase) representationInfo.segmentBase,
                    r.inbandEventStreams, r.essentialProperties, r.supplementalProperties, timing);
        } else {
            // Any other type is returned as the base parser built it, without the offset, after a
            // warning is reported and logged.
            warningReporter.report(SourceWarningCode.General, "Unknown Representation type. Some features may not work properly.");
            logger.f("Unknown Representation type. Some features may not work properly.");
        }
        return r;
    }

    @Override
    public SegmentBase.SegmentList buildSegmentList(
            RangedUri initialization,
            long timescale,
            long presentationTimeOffset,
            long startNumber,
            long endNumber,
            List<SegmentBase.SegmentTimelineElement> segmentTimeline,
            long timeShiftBufferDepthMs,
            List<RangedUri> mediaSegments,
            long uriTemplateMs,
            long reliabilityLimit) {
        // uriTemplateMs and reliabilityLimit are converted from milliseconds to microseconds (500
        // becomes 500000, and C.msToUs leaves C.TIME_UNSET unchanged), while
        // timeShiftBufferDepthMs is passed on in milliseconds.
        return new OffsetSegmentList(initialization, timescale, presentationTimeOffset, startNumber, endNumber, segmentTimeline, timeShiftBufferDepthMs, mediaSegments, C.msToUs(uriTemplateMs), C.msToUs(reliabilityLimit));
    }

    @Override
    public SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization,
                                                   long timescale,
                                                   long presentationTimeOffset,
                                                   long startNumber,
                                                   long endNumber,
                                                   long duration,
                                                   List<SegmentBase.SegmentTimelineElement> segmentTimeline,
                                                   long timeShiftBufferDepthMs,
                                                   UrlTemplate initializationTemplate,
                                                   UrlTemplate mediaTemplate,
                                                   long reliabilityLimit,
                                                   long lowLatencyReliabilityLimit) {
        // Only the two reliability limits are converted to microseconds here; every other value is
        // passed on as received.
        return new OffsetSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, timeShiftBufferDepthMs, initializationTemplate, mediaTemplate, C.msToUs(reliabilityLimit), C.msToUs(lowLatencyReliabilityLimit));
    }

    @Override
    public SegmentBase.SingleSegmentBase buildSingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexEnd) {
        // The segment base takes the innermost scope's offset at the time of the call, which is
        // the only place a segment builder here reads the scope chain.
        return new OffsetSingleSegmentBase(initialization, timescale, presentationTimeOffset, indexStart, indexEnd, offsetState.getOffsetMicros());
    }

    @Override
    public AdaptationSet parseAdaptationSet(
            XmlPullParser xpp,
            List<BaseUrl> parentBaseUrls,
            SegmentBase segmentBase,
            long startNumber,
            long duration,
            long defaultStartNumber,
            long defaultDuration,
            long reliabilityLimit,
            boolean expectAccessibilityDescriptor)
            throws IOException, XmlPullParserException {
        // Opening a scope before the base parser reads the element keeps BaseURL offsets inside
        // this AdaptationSet local to it; after the pop, the next sibling starts again from the
        // Period's value.
        offsetState.enterScope();

        AdaptationSet subscriptionState = super.parseAdaptationSet(xpp, parentBaseUrls, segmentBase, startNumber, duration, defaultStartNumber, defaultDuration, reliabilityLimit, expectAccessibilityDescriptor);

        offsetState.exitScope();
        return subscriptionState;
    }

    @Override
    public List<BaseUrl> parseBaseUrl(XmlPullParser xpp, List<BaseUrl> parentBaseUrls, boolean serviceLocationPresent)
            throws IOException, XmlPullParserException {
        // Attributes can only be read while the parser sits on the start tag, so the offset is
        // taken before the base parser consumes the element. No scope is opened: the value goes
        // into the enclosing element's scope and applies to everything parsed after it there.
        // Without the attribute, the current value is written back unchanged.
        long timing = parseAvailabilityTimeOffset(xpp, offsetState.getOffsetMicros());
        offsetState.setOffsetMicros(timing);

        return super.parseBaseUrl(xpp, parentBaseUrls, serviceLocationPresent);
    }

    @Override
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp)
            throws IOException, XmlPullParserException {
        // schemeType is set only for the mp4protection scheme; uuid and data may come from the
        // scheme, from default_KID, or from a pssh or PlayReady child.
        String schemeType = null;
        UUID uuid = null;
        byte[] data = null;

        String schemeIdUri = xpp.getAttributeValue(null, "schemeIdUri");

        String laUrl = null;
        if (schemeIdUri != null) {
            // Matching ignores case, because the scheme id is lower-cased before it is compared
            // with the lower-case constants.
            switch (Ascii.toLowerCase(schemeIdUri)) {
                case "urn:mpeg:dash:mp4protection:2011":
                    schemeType = xpp.getAttributeValue(null, "value");
                    // default_KID is read whatever its namespace prefix.
                    String defaultKid = XmlPullParserUtil.getAttributeValueIgnorePrefix(xpp, "default_KID");
                    if (!TextUtils.isEmpty(defaultKid)) {
                        // Several KIDs may be listed, separated by whitespace; only a lone KID is
                        // reformatted before the comparison below, while each part is reformatted
                        // when the UUID array is built.
                        String[] parts = defaultKid.split("\\s+");
                        if (parts.length == 1) {
                            defaultKid = formatUuid(defaultKid);
                        }
                        if (defaultKid != null && !"00000000-0000-0000-0000-000000000000".equals(defaultKid)) {
                            UUID[] uuids = new UUID[parts.length];
                            for (int i = 0; i < parts.length; ++i) {
                                uuids[i] = UUID.fromString(formatUuid(parts[i]));
                            }
                            // The KIDs are wrapped in a PSSH atom under the common system id, and
                            // because data is now non-null, later pssh or mspr:pro children cannot
                            // replace it. UUID.fromString throws IllegalArgumentException for a
                            // KID that is still malformed after formatting.
                            uuid = C.COMMON_PSSH_UUID;
                            data = PsshAtomUtil.buildPsshAtom(uuid, uuids, null);
                        }
                    }
                    break;
                // For the two named DRM systems only the system id is fixed here; their init data
                // has to come from a child element.
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    break;
                // Other schemes get a uuid only if a child pssh box yields one; otherwise the
                // scheme data returned is null.
                default:
                    break;
            }
        }
        // Walks the children until the ContentProtection end tag; xpp.next() runs first, so the
        // start tag itself is never re-examined.
        do {
            xpp.next();
            // ms:laurl must match including its prefix, and its licenseUrl becomes the license URL
            // of the returned scheme data.
            if (XmlPullParserUtil.isStartTag(xpp, "ms:laurl")) {
                laUrl = xpp.getAttributeValue(null, "licenseUrl");
            } else if (data == null && XmlPullParserUtil.isStartTagIgnorePrefix(xpp, "pssh")
                    && xpp.next() == XmlPullParser.TEXT) {
                // xpp.next() in the condition runs only after the tag matched and moves onto its
                // text. The decoded box replaces uuid with the system id it declares, and only the
                // first usable box is taken because later ones find data already set.
                data = Base64.decode(xpp.getText(), Base64.DEFAULT);
                uuid = PsshAtomUtil.parseUuid(data);
                // A box whose system id cannot be read is dropped with a warning, leaving data
                // null so a later pssh child can still be tried.
                if (uuid == null) {
                    warningReporter.report(SourceWarningCode.General, "");
                    Log.w("BitmovinDashManifestParser", "Skipping malformed cenc:pssh data");
                    data = null;
                }
            } else if (data == null
                    && C.PLAYREADY_UUID.equals(uuid)
                    && XmlPullParserUtil.isStartTag(xpp, "mspr:pro")
                    && xpp.next() == XmlPullParser.TEXT) {
                // Wrap the PlayReady object into a PSSH atom.
                byte[] psshValue = Base64.decode(xpp.getText(), Base64.DEFAULT);
                data = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, psshValue);
            } else {
                // Any other element is skipped with its subtree, so the loop resumes after it.
                maybeSkipTag(xpp);
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        // The scheme data is null when no system id was found, and its data may still be null, for
        // example for a scheme mapped to the Widevine id without a pssh child.
        return Pair.create(schemeType, uuid != null ? new DrmInitData.SchemeData(uuid, laUrl, MimeTypes.VIDEO_MP4, data) : null);
    }

    @Override
    public Pair<Period, Long> parsePeriod(
            XmlPullParser xpp,
            List<BaseUrl> parentBaseUrls,
            long defaultStartMs,
            long defaultDurationMs,
            long newManifestLastLoadedRealtimeMs,
            long defaultTimeShiftBufferDepthMs,
            boolean disableManifestRefresh)
            throws IOException, XmlPullParserException {
        // Each Period opens its own scope, so offsets set inside one Period are gone when the next
        // begins.
        offsetState.enterScope();
        Pair<Period, Long> period = super.parsePeriod(xpp, parentBaseUrls, defaultStartMs, defaultDurationMs, newManifestLastLoadedRealtimeMs, defaultTimeShiftBufferDepthMs, disableManifestRefresh);
        offsetState.exitScope();
        return period;
    }

    @Override
    public RepresentationInfo parseRepresentation(XmlPullParser xpp, List<BaseUrl> parentBaseUrls, String adaptationSetMimeType, String adaptationSetCodecs, int adaptationSetWidth, int adaptationSetHeight, float adaptationSetFrameRate, int adaptationSetAudioChannels, int adaptationSetAudioSamplingRate, String adaptationSetLanguage, List<Descriptor> adaptationSetAudioChannelConfigurations, List<Descriptor> adaptationSetAccessibilityDescriptors, List<Descriptor> adaptationSetRoleDescriptors, List<Descriptor> adaptationSetSupplementalProperties, SegmentBase segmentBase, long periodStartMs, long periodDurationMs, long defaultStartNumber, long defaultDurationMs, long reliabilityLimit, boolean lowLatencyReliabilityLimit) throws IOException, XmlPullParserException {
        offsetState.enterScope();
        RepresentationInfo i = super.parseRepresentation(xpp, parentBaseUrls, adaptationSetMimeType, adaptationSetCodecs, adaptationSetWidth, adaptationSetHeight, adaptationSetFrameRate, adaptationSetAudioChannels, adaptationSetAudioSamplingRate, adaptationSetLanguage, adaptationSetAudioChannelConfigurations, adaptationSetAccessibilityDescriptors, adaptationSetRoleDescriptors, adaptationSetSupplementalProperties, segmentBase, periodStartMs, periodDurationMs, defaultStartNumber, defaultDurationMs, reliabilityLimit, lowLatencyReliabilityLimit);
        // The snapshot must be taken before exitScope, because afterwards the innermost value is
        // the AdaptationSet's again. It reflects BaseURL offsets written inside this
        // Representation, since segment elements pop their own scopes.
        i = new RepresentationInfoWithOffset(i, offsetState.getOffsetMicros());
        offsetState.exitScope();
        return i;
    }

    @Override
    public int parseRoleFlagsFromDashRoleScheme(String schemeIdUri) {
        if (schemeIdUri == null) {
            return super.parseRoleFlagsFromDashRoleScheme(schemeIdUri);
        }
        // Both spellings, forced_subtitle and forced-subtitle, get the flag below; null and any
        // other value keep the base parser's mapping.
        if (!schemeIdUri.equals("forced_subtitle") && !schemeIdUri.equals("forced-subtitle")) {
            return super.parseRoleFlagsFromDashRoleScheme(schemeIdUri);
        }
        // Role flag marking a forced subtitle track.
        return 1048576;
    }

    @Override
    public SegmentBase.SingleSegmentBase parseSegmentBase(XmlPullParser xpp, SegmentBase.SingleSegmentBase parent) throws IOException, XmlPullParserException {
        // Opens a scope, reads the element's own availabilityTimeOffset from its start tag
        // (inheriting when it is absent), and then lets the base parser build the segment base, so
        // buildSingleSegmentBase sees this value; popping keeps it from reaching siblings.
        offsetState.enterScope();
        long timing = parseAvailabilityTimeOffset(xpp, offsetState.getOffsetMicros());
        offsetState.setOffsetMicros(timing);
        SegmentBase.SingleSegmentBase r = super.parseSegmentBase(xpp, parent);
        offsetState.exitScope();
        return r;
    }

    @Override
    public SegmentBase.SegmentList parseSegmentList(XmlPullParser xpp, SegmentBase.SegmentList parent, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long reliabilityLimit) throws IOException, XmlPullParserException {
        // Same scope handling as parseSegmentBase; the value stays local to this SegmentList
        // element.
        offsetState.enterScope();
        long timing = parseAvailabilityTimeOffset(xpp, offsetState.getOffsetMicros());
        offsetState.setOffsetMicros(timing);
        SegmentBase.SegmentList r = super.parseSegmentList(xpp, parent, timescale, presentationTimeOffset, startNumber, endNumber, reliabilityLimit);
        offsetState.exitScope();
        return r;
    }

    @Override
    public SegmentBase.SegmentTemplate parseSegmentTemplate(XmlPullParser xpp, SegmentBase.SegmentTemplate parent, List<Descriptor> adaptationSetSupplementalProperties, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long reliabilityLimit) throws IOException, XmlPullParserException {
        // Same scope handling as parseSegmentBase, applied to a SegmentTemplate element.
        offsetState.enterScope();
        long timing = parseAvailabilityTimeOffset(xpp, offsetState.getOffsetMicros());
        offsetState.setOffsetMicros(timing);
        SegmentBase.SegmentTemplate r = super.parseSegmentTemplate(xpp, parent, adaptationSetSupplementalProperties, timescale, presentationTimeOffset, startNumber, endNumber, reliabilityLimit);
        offsetState.exitScope();
        return r;
    }

    @Override
    public DashManifest parse(Uri baseUri, InputStream inputStream) throws IOException {
        // A fresh root drops any scopes left open by an earlier parse, so each manifest starts
        // with an unset offset.
        offsetState = new NestedTimeOffset();
        offsetState.setOffsetMicros(C.TIME_UNSET);
        return super.parse(baseUri, inputStream);
    }

    private static long parseAvailabilityTimeOffset(XmlPullParser xpp, long defaultValue) {
        // Example: "2.5" yields 2500000, "INF" yields Long.MAX_VALUE, and a missing attribute
        // yields defaultValue, which callers pass as the current scope value so the element
        // inherits it.
        long baseTimingMicros = parseAttributeMicros(xpp, "availabilityTimeOffset", C.TIME_UNSET);
        if (baseTimingMicros == C.TIME_UNSET) {
            baseTimingMicros = defaultValue;
        }
        return baseTimingMicros;
    }
}
