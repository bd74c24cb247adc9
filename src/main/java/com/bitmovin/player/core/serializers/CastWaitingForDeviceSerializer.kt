/*
 * Encodes cast-waiting-for-device events through a plugin-generated serializer. The CastPayload
 * property is treated as contextual, so its serializer comes from the runtime serializers module
 * instead of being fixed at compile time.
 */
@file:UseContextualSerialization(CastPayload::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UseContextualSerialization

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.CastWaitingForDevice::class)
internal object CastWaitingForDeviceSerializer : KSerializer<PlayerEvent.CastWaitingForDevice>
