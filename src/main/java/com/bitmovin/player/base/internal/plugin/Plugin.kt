package com.bitmovin.player.base.internal.plugin

/**
 * An extension that is added to a player or a source, found again by its class.
 */
interface Plugin
