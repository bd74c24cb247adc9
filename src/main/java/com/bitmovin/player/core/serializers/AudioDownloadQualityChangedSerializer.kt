/*
 * Generates a kotlinx.serialization serializer for SourceEvent.AudioDownloadQualityChanged from
 * that class's properties. Because of the file-level contextual annotation, each AudioQuality
 * field is encoded with the serializer that the format's serializers module supplies at runtime.
 */
@file:UseContextualSerialization(AudioQuality::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@Suppress("Unused")
@Serializer(forClass = SourceEvent.AudioDownloadQualityChanged::class)
internal object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged>
