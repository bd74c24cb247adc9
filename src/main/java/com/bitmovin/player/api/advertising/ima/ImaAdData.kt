/*
 * Extends VAST ad data with the deal id and trafficking parameters that IMA reports.
 */
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.vast.VastAdData

/**
 * Ad data that IMA reports.
 */
interface ImaAdData : VastAdData {
    val dealId: String?
    val traffickingParameters: String?
}
