/*
 * A marker type for text entries; it adds nothing to OfflineOptionEntry.
 */
package com.bitmovin.player.api.offline.options

interface TextOfflineOptionEntry : OfflineOptionEntry
