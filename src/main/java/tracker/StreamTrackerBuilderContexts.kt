package tracker

/**
 * Kotlin's copy of [StreamTrackerBuilderContext]: each named value replaces that field, the others
 * are kept.
 */
fun StreamTrackerBuilderContext.copy(
    streamLength: Double = this.streamLength,
    streamId: String? = this.streamId,
    playerId: String? = this.playerId,
    avType: String? = this.avType,
    playerVersion: String? = this.playerVersion,
    skoPlayerVersion: String? = this.skoPlayerVersion,
    isLive: Boolean? = this.isLive,
): StreamTrackerBuilderContext =
    StreamTrackerBuilderContext(streamLength, streamId, playerId, avType, playerVersion, skoPlayerVersion, isLive)
