/*
 * Lets callers test for ERROR or DESTROYED in one check.
 */
package com.bitmovin.player.core.ads2

internal fun AdItemStatus.isErrorOrDestroyed() = this == AdItemStatus.ERROR || this == AdItemStatus.DESTROYED
