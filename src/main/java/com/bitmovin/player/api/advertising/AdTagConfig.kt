/*
 * Extends AdConfig with a tag that holds its URL and response type.
 */
package com.bitmovin.player.api.advertising

/**
 * An ad configuration that is loaded from an ad [tag].
 */
interface AdTagConfig : AdConfig {
    val tag: AdTag
}
