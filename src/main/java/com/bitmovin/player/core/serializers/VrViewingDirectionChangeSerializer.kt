/*
 * Encodes VR viewing-direction-change events with a plugin-generated serializer built from the
 * event class's own properties, with no contextual types involved.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.VrViewingDirectionChange::class)
internal object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange>
