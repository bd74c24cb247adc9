/*
 * Static helpers that download, renew and release offline DRM licenses with ExoPlayer's
 * OfflineLicenseHelper, and build the MediaDrmCallback used for license requests. Each license
 * call builds a fresh helper through createLicenseHelper, which wires a DefaultDrmSessionManager
 * to the callback from createDrmCallback. That callback sends requests through a metrics data
 * source wrapped in a warning data source, adds the config's HTTP headers and, for Widevine
 * configs, hooks in the message and license prepare callbacks. The remaining-duration query builds
 * its own Widevine helper and bypasses createDrmCallback.
 */
package com.bitmovin.player.core.util;

import android.util.Pair;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.core.factory.WarningCallback;
import com.bitmovin.player.core.network.MetricsDataSourceFactory;
import com.bitmovin.player.core.network.WarningHttpDataSourceFactory;
import com.bitmovin.player.core.network.MeteredHttpDataSource;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

public final class DrmLicenseManager {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(DrmLicenseManager.class);
    public static String releaseFailedMessage = "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses";

    private DrmLicenseManager() {
    }

    /**
     * Returns null, without any network request, when format is null, carries no DrmInitData, or
     * has no Widevine scheme data; otherwise downloads a license for format through a new helper
     * and returns its key set id. str is the user agent handed to createDrmCallback.
     */
    public static byte[] acquireLicense(Format format, DrmConfig config, String str, WarningCallback warningCallback) throws DrmSession.DrmSessionException {
        DrmInitData drmInitData;
        if (format == null || (drmInitData = format.drmInitData) == null || findWidevineSchemeData(drmInitData) == null) {
            return null;
        }
        return createLicenseHelper(config, str, warningCallback).downloadLicense(format);
    }

    /**
     * bArr is a key set id such as the one acquireLicense returns; the renewal goes through the
     * same callback chain as a download.
     */
    public static void renewLicense2(byte[] bArr, DrmConfig config, String str, WarningCallback warningCallback) throws DrmSession.DrmSessionException {
        createLicenseHelper(config, str, warningCallback).renewLicense(bArr);
    }

    /**
     * Release failures from the license server surface as a DrmSessionException from the helper.
     */
    public static void releaseLicense2(byte[] bArr, DrmConfig config, String str, WarningCallback warningCallback) throws DrmSession.DrmSessionException {
        createLicenseHelper(config, str, warningCallback).releaseLicense(bArr);
    }

    /**
     * Linear scan returning the first scheme data whose UUID matches Widevine, or null when none
     * does, including when schemeDataCount is 0.
     */
    private static DrmInitData.SchemeData findWidevineSchemeData(DrmInitData drmInitData) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData = drmInitData.get(i);
            if (schemeData.matches(C.WIDEVINE_UUID)) {
                return schemeData;
            }
        }
        return null;
    }

    /**
     * Uses the config's UUID with the framework MediaDrm provider, and a callback built with a
     * null stats listener and a null network config.
     */
    private static OfflineLicenseHelper createLicenseHelper(DrmConfig config, String str, WarningCallback warningCallback) {
        return new OfflineLicenseHelper(new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(config.getUuid(), FrameworkMediaDrm.DEFAULT_PROVIDER).build(createDrmCallback(config, str, null, null, warningCallback)), new DrmSessionEventListener.EventDispatcher());
    }

    /**
     * Requests go through a DefaultHttpDataSource with user agent str, wrapped first for metrics
     * with requestStatsListener and then for warnings with networkConfig and warningCallback, and
     * are sent to the config's license URL.
     */
    public static MediaDrmCallback createDrmCallback(DrmConfig config, String str, MeteredHttpDataSource.RequestStatsListener requestStatsListener, NetworkConfig networkConfig, WarningCallback warningCallback) {
        // Every request of this callback is tagged as a Widevine license request, whatever DRM the
        // config describes.
        HttpRequestType httpRequestType = HttpRequestType.DrmLicenseWidevine;
        MetricsDataSourceFactory dataSourceFactory = new MetricsDataSourceFactory(httpRequestType, new DefaultHttpDataSource.Factory().setUserAgent(str), requestStatsListener);
        WarningHttpDataSourceFactory controller = new WarningHttpDataSourceFactory(httpRequestType, dataSourceFactory, networkConfig, warningCallback);
        final com.bitmovin.player.core.drm2.LicenseDrmCallback licenseDrmCallback = new com.bitmovin.player.core.drm2.LicenseDrmCallback(config.getLicenseUrl(), controller);
        // Headers with a null key or value are skipped with a warning to both warningCallback and
        // the log; the rest become key request properties, so a map {A:1, B:null} sends only A.
        if (config.getHttpHeaders() != null) {
            for (Map.Entry<String, String> entry : config.getHttpHeaders().entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    warningCallback.onWarning(SourceWarningCode.General, "One DRM http header is null and will be skipped.");
                    logger.warn("One DRM http header is null and will be skipped.");
                } else {
                    licenseDrmCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        if (config instanceof WidevineConfig) {
            final WidevineConfig widevineConfig = (WidevineConfig) config;
            final PrepareLicenseCallback prepareLicenseCallback = widevineConfig.getPrepareLicenseCallback();
            final PrepareMessageCallback prepareMessageCallback = widevineConfig.getPrepareMessageCallback();
            // Prepare hooks are installed only for a WidevineConfig with at least one callback
            // set; a missing one passes bytes through unchanged, so setting only the license
            // callback leaves request messages as they are.
            if (!(prepareLicenseCallback == null && prepareMessageCallback == null)) {
                licenseDrmCallback.setPrepareCallbacks(new com.bitmovin.player.core.drm2.LicenseDrmCallback.PrepareCallback() {
                    @Override
                    public byte[] onPrepareMessage(byte[] bArr) {
                        PrepareMessageCallback prepareMessageCallback2 = prepareMessageCallback;
                        return prepareMessageCallback2 != null ? prepareMessageCallback2.prepareMessage(bArr) : bArr;
                    }

                    @Override
                    public byte[] onPrepareLicense(byte[] bArr) {
                        PrepareLicenseCallback prepareLicenseCallback2 = prepareLicenseCallback;
                        return prepareLicenseCallback2 != null ? prepareLicenseCallback2.prepareLicense(bArr) : bArr;
                    }
                });
            }
        }
        return licenseDrmCallback;
    }

    /**
     * Builds a separate Widevine helper with str as the default license URL and str2 as user
     * agent, so the config headers, prepare callbacks and warning wrapper of createDrmCallback do
     * not apply. The pair holds the remaining license and playback durations in seconds for key
     * set bArr.
     */
    public static Pair<Long, Long> getLicenseDurationRemainingSec2(byte[] bArr, String str, String str2) throws DrmSession.DrmSessionException {
        return OfflineLicenseHelper.newWidevineInstance(str, new DefaultHttpDataSource.Factory().setUserAgent(str2), new DrmSessionEventListener.EventDispatcher()).getLicenseDurationRemainingSec(bArr);
    }
}
