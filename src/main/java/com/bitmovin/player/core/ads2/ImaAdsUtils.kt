/*
 * Helpers for IMA ad loading, each public function forwarding to a private one. They mark an ad
 * item's manifest load, fill rendering settings and build companion ad slots. The logger is
 * created lazily on first use and is named after ImaAdsController.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.CompanionAdContainer
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.media2.StreamMimeType
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

internal object ImaAdsUtils {
    val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger(ImaAdsController::class.java) }

    fun emitAdManifestLoad(adItem: AdItemController, eventEmitter: EventEmitter) =
        emitAdManifestLoadEvent(adItem, eventEmitter)

    fun configureRenderingSettings(adsRenderingSettings: AdsRenderingSettings, imaUiElements: List<ImaUiElement>?) =
        applyRenderingSettings(adsRenderingSettings, imaUiElements)

    fun toCompanionSlots(companionAds: List<CompanionAdContainer>): List<CompanionAdSlot> =
        createCompanionSlots(companionAds)

    private fun emitAdManifestLoadEvent(adItem: AdItemController, eventEmitter: EventEmitter) {
        // The config is replaced before emitting, so AdManifestLoad carries a config with a null
        // tag type; ImaAdsController sets Vast or Vmap once loading succeeds.
        adItem.adConfig = BaseImaAdBreakConfig(adItem, null)
        eventEmitter.emit(PlayerEvent.AdManifestLoad(adItem.adConfig, null))
    }

    private fun applyRenderingSettings(adsRenderingSettings: AdsRenderingSettings, imaUiElements: List<ImaUiElement>?) {
        // Always overwrites the MIME type list with these seven types, whatever the configuration
        // says.
        adsRenderingSettings.mimeTypes = listOf(
            StreamMimeType.Dash.mimeType,
            StreamMimeType.Hls.mimeType,
            StreamMimeType.VideoMimeType.Mp4.mimeType,
            StreamMimeType.VideoMimeType.WebM.mimeType,
            StreamMimeType.VideoMimeType.H263.mimeType,
            StreamMimeType.AudioMimeType.Mp4.mimeType,
            StreamMimeType.AudioMimeType.Mpeg.mimeType,
        )

        // A null list leaves uiElements unchanged, an empty list sets an empty set, and duplicates
        // collapse into one entry.
        imaUiElements?.let { elements ->
            adsRenderingSettings.uiElements = elements.map { it.toUiElement() }.toSet()
        }
    }

    private fun createCompanionSlots(companionAds: List<CompanionAdContainer>): List<CompanionAdSlot> {
        // Creates one slot per container in list order, so an empty list gives no slots.
        return companionAds.map { companionAdContainer ->
            ImaSdkFactory.getInstance().createCompanionAdSlot().apply {
                container = companionAdContainer.container
                setSize(companionAdContainer.width, companionAdContainer.height)
            }
        }
    }
}
