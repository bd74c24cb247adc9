/*
 * Converts PlayerConfig to and from a structure of ten optional elements: the nullable key and
 * nine sub-configs. Each sub-config goes through a ContextualSerializer, so its actual serializer
 * comes from the format's serializers module. The descriptor, childSerializers, deserialize and
 * serialize share one index order, from 0 for key to 9 for buffer, and must change together.
 * Decoding fills missing sub-configs with freshly constructed defaults, and encoding skips any
 * element equal to such a default unless the format encodes defaults. networkConfig has no
 * element, so it is never written and always comes back as a new NetworkConfig().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerConfigSerializer : KSerializer<PlayerConfig>, GeneratedSerializer<PlayerConfig> {
    /**
     * Ten elements, all flagged optional so any subset may appear in the input. The names given
     * here are the keys that formats such as JSON read and write; for example, the remote control
     * config is stored under remotecontrol.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.PlayerConfig", this, 10).apply {
            addElement("key", true)
            addElement("style", true)
            addElement("playback", true)
            addElement("licensing", true)
            addElement("advertising", true)
            addElement("remotecontrol", true)
            addElement("adaptation", true)
            addElement("live", true)
            addElement("tweaks", true)
            addElement("buffer", true)
        }

    /**
     * Serializers for each element, in descriptor index order. The contextual entries carry no
     * fallback serializer and no type arguments, so a sub-config type with no registration in the
     * format's module cannot be handled.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        ContextualSerializer(StyleConfig::class, null, emptyArray()),
        ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
        ContextualSerializer(LicensingConfig::class, null, emptyArray()),
        ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
        ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
        ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
        ContextualSerializer(LiveConfig::class, null, emptyArray()),
        ContextualSerializer(TweaksConfig::class, null, emptyArray()),
        ContextualSerializer(BufferConfig::class, null, emptyArray()),
    )

    @Suppress("CyclomaticComplexMethod")
    override fun deserialize(decoder: Decoder): PlayerConfig {
        // Reads elements in whatever order the input provides them until DECODE_DONE, then builds
        // the config once all of them are collected.
        return decoder.decodeStructure(descriptor) {
            // Each local starts as null to mark its element as absent; the nulls are replaced by
            // defaults only when the PlayerConfig is built.
            var key: String? = null
            var styleConfig: StyleConfig? = null
            var playbackConfig: PlaybackConfig? = null
            var licensingConfig: LicensingConfig? = null
            var advertisingConfig: AdvertisingConfig? = null
            var remoteControlConfig: RemoteControlConfig? = null
            var adaptationConfig: AdaptationConfig? = null
            var liveConfig: LiveConfig? = null
            var tweaksConfig: TweaksConfig? = null
            var bufferConfig: BufferConfig? = null

            loop@ while (true) {
                // Any index outside 0..9 raises UnknownFieldException; how an unknown name is
                // mapped to an index is up to the decoder.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // key is decoded as nullable, so an explicit null in the input is accepted and
                    // leaves the key null.
                    0 -> key = decodeNullableSerializableElement(descriptor, index, String.serializer(), key)
                    // The current value is passed as the previous value, so if a key appears twice
                    // the second decode receives the result of the first.
                    1 -> styleConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(StyleConfig::class, null, emptyArray()), styleConfig)
                    2 -> playbackConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), playbackConfig)
                    3 -> licensingConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(LicensingConfig::class, null, emptyArray()), licensingConfig)
                    4 -> advertisingConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), advertisingConfig)
                    5 -> remoteControlConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), remoteControlConfig)
                    6 -> adaptationConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), adaptationConfig)
                    7 -> liveConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(LiveConfig::class, null, emptyArray()), liveConfig)
                    8 -> tweaksConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(TweaksConfig::class, null, emptyArray()), tweaksConfig)
                    9 -> bufferConfig = decodeSerializableElement(descriptor, index, ContextualSerializer(BufferConfig::class, null, emptyArray()), bufferConfig)
                    else -> throw UnknownFieldException(index)
                }
            }

            // Named arguments let the constructor order differ from the descriptor order. For
            // example, input holding only key="abc" yields a config with that key and a default
            // instance of every sub-config.
            PlayerConfig(
                styleConfig = styleConfig ?: StyleConfig(),
                playbackConfig = playbackConfig ?: PlaybackConfig(),
                licensingConfig = licensingConfig ?: LicensingConfig(),
                advertisingConfig = advertisingConfig ?: AdvertisingConfig(),
                remoteControlConfig = remoteControlConfig ?: RemoteControlConfig(),
                key = key,
                adaptationConfig = adaptationConfig ?: AdaptationConfig(),
                networkConfig = NetworkConfig(),
                liveConfig = liveConfig ?: LiveConfig(),
                tweaksConfig = tweaksConfig ?: TweaksConfig(),
                bufferConfig = bufferConfig ?: BufferConfig(),
            )
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        // Each element is written only when shouldEncodeElementDefault allows it or the value
        // differs from a freshly constructed default, compared with equals. This relies on the
        // config classes comparing by value; with identity equality, every sub-config would be
        // written.
        encoder.encodeStructure(descriptor) {
            // A null key is left out unless defaults are encoded, in which case an explicit null
            // is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
            }
            // Example: with defaults off, a PlayerConfig with a null key whose only non-default
            // sub-config is style writes just the style element.
            if (shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
                encodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()), value.styleConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
                encodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), value.playbackConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
                encodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()), value.licensingConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig()) {
                encodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), value.advertisingConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.remoteControlConfig != RemoteControlConfig()) {
                encodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), value.remoteControlConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig()) {
                encodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), value.adaptationConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
                encodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()), value.liveConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
                encodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()), value.tweaksConfig)
            }
            // Adding a new element means extending the descriptor, childSerializers, the decode
            // branches and a block like this one, all with the next index, 10.
            if (shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
                encodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()), value.bufferConfig)
            }
        }
    }
}
