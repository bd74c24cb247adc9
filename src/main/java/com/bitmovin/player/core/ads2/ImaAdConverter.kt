/*
 * Converts an IMA ad into the player's own ad model. `isLinear` picks a linear ad or an overlay
 * ad. Both share the same metadata block. The media file URL and delivery type come from the
 * stored source config, if one is given. The click-through URL is read by reflection, and a
 * failure is reported through the caller's warning callback and the log instead of being thrown.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.ads.interactivemedia.v3.api.Ad as ImaAd

/**
 * Created lazily, only when the first warning is logged.
 */
private val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger("ImaAdBuilder") }

private fun toAd(
    ad: ImaAd,
    storedSourceConfig: SourceConfig?,
    onWarning: (String) -> Unit
): Ad {
    return if (ad.isLinear)
        toLinearAd(
            ad,
            storedSourceConfig,
            onWarning
        )
    else
        toNonLinearAd(ad, storedSourceConfig, onWarning)
}

private fun toLinearAd(
    ad: ImaAd,
    storedSourceConfig: SourceConfig?,
    onWarning: (String) -> Unit
) = DefaultLinearAd(
    width = ad.vastMediaWidth,
    height = ad.vastMediaHeight,
    duration = ad.duration,
    id = ad.adId,
    skippableAfter = ad.skipTimeOffset.takeIf { it != -1.0 },
    mediaFileUrl = storedSourceConfig?.url,
    clickThroughUrl = extractClickThroughUrl(ad, onWarning),
    data = buildAdInfo(ad, storedSourceConfig)
)

private fun toNonLinearAd(
    ad: ImaAd,
    storedSourceConfig: SourceConfig?,
    onWarning: (String) -> Unit
) = DefaultOverlayAd(
    width = ad.width,
    height = ad.height,
    id = ad.adId,
    mediaFileUrl = storedSourceConfig?.url,
    clickThroughUrl = extractClickThroughUrl(ad, onWarning),
    data = buildAdInfo(ad, storedSourceConfig)
)

/**
 * The only public entry point; it delegates straight to the linear or overlay choice.
 */
fun fromImaAd(ad: ImaAd, storedSourceConfig: SourceConfig?, onWarning: (String) -> Unit): Ad {
    return toAd(ad, storedSourceConfig, onWarning)
}

// The click-through URL is read from a private field of the IMA ad via reflection
private fun extractClickThroughUrl(ad: ImaAd, onWarning: (String) -> Unit) = try {
    // `getDeclaredField` looks only at the runtime class itself, not its superclasses. A missing
    // field, denied access, or a null or non-String value all end in the catch below.
    ad::class.java.getDeclaredField("clickThroughUrl").run {
        isAccessible = true
        this[ad] as String
    }
} catch (e: Exception) {
    // Any failure reports the warning to the caller and the log at info level, and the URL becomes
    // null.
    val warning = "Couldn't extract `clickThroughUrl` for IMA ad."
    onWarning(warning)
    logger.info(warning)
    null
}

private fun buildAdInfo(ad: ImaAd, sourceConfig: SourceConfig?) = DefaultImaAdData(
    adTitle = ad.title,
    adSystem = AdSystem(ad.adSystem, null),
    wrapperAdIds = ad.adWrapperIds,
    adDescription = ad.description,
    advertiser = Advertiser(ad.advertiserName, null),
    creative = Creative(
        id = ad.creativeId,
        adId = ad.creativeAdId,
        universalAdId = UniversalAdId(
            registry = ad.universalAdIdRegistry,
            value = ad.universalAdIdValue
        )
    ),
    delivery = sourceConfig?.toDeliveryType(),
    survey = AdSurvey(ad.surveyUrl, null),
    mimeType = ad.contentType,
    bitrate = ad.vastMediaBitrate,
    dealId = ad.dealId,
    traffickingParameters = ad.traffickingParameters
)

/**
 * Only progressive sources map to progressive delivery; every other source type, such as HLS or
 * DASH, counts as streaming.
 */
private fun SourceConfig.toDeliveryType() =
    if (type == SourceType.Progressive) MediaFileDeliveryType.Progressive
    else MediaFileDeliveryType.Streaming
