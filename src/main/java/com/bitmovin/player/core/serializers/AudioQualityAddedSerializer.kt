/*
 * Encodes audio-quality-added events with a plugin-generated serializer. AudioQuality values are
 * resolved contextually, so the serializers module in use must register one or encoding fails with
 * a SerializationException.
 */
@file:UseContextualSerialization(AudioQuality::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = SourceEvent.AudioQualityAdded::class)
internal object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded>
