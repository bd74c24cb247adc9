package com.bitmovin.player.core.events

/** The event emitter of offline content, as its DRM license manager and error mapping use it. */
typealias EventEmitter2 = OfflineEventEmitter
