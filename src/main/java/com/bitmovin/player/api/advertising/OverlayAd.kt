package com.bitmovin.player.api.advertising

/**
 * An ad that is shown on top of the content.
 */
interface OverlayAd : Ad
