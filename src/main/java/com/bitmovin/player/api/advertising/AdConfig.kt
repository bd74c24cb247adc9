/*
 * Base of ad break and ad tag configurations; its one value may be null.
 */
package com.bitmovin.player.api.advertising

/**
 * Configuration shared by ad breaks; [replaceContentDuration] is the content time in seconds that
 * the ad replaces.
 */
interface AdConfig {
    val replaceContentDuration: Double?
}
