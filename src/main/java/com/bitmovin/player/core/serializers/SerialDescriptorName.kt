package com.bitmovin.player.core.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * This descriptor's structure under another serial name.
 */
@ExperimentalSerializationApi
internal fun SerialDescriptor.withName(serialName: String): SerialDescriptor = SerialDescriptor(serialName, this)
