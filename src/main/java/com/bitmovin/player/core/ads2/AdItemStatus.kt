/*
 * Enumerates the five statuses that an ad item controller can report.
 */
package com.bitmovin.player.core.ads2

/**
 * Where an ad item is in its life: loading, ready to play, failed or destroyed.
 */
enum class AdItemStatus {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED,
}
