/*
 * Encodes ad error events through a plugin-generated serializer. AdItem and AdConfig properties
 * are looked up as contextual serializers in the runtime serializers module.
 */
@file:UseContextualSerialization(AdItem::class, AdConfig::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

/**
 * Needed because generating a serializer for an external class is experimental API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.AdError::class)
internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError>
