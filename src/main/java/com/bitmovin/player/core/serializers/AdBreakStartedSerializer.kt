/*
 * Generates a kotlinx.serialization serializer for PlayerEvent.AdBreakStarted from that class's
 * properties. The file-level contextual annotation makes AdBreak fields use whatever serializer
 * the format's module registers at runtime.
 */
@file:UseContextualSerialization(AdBreak::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@Suppress("Unused")
@Serializer(forClass = PlayerEvent.AdBreakStarted::class)
internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted>
