/*
 * Holds a stream length plus nullable stream and player strings and a nullable live flag as a
 * value object with field-wise equals, hashCode and toString. copy$default builds a new instance,
 * taking each field from the existing one when its mask bit is set and from the matching argument
 * otherwise.
 */
package tracker;

public final class StreamTrackerBuilderContext {
    public final String avType;
    /**
     * Nullable Boolean, so the live flag has three states: true, false or unset.
     */
    public final Boolean isLive;
    public final String playerId;
    public final String playerVersion;
    public final String skoPlayerVersion;
    public final String streamId;
    public final double streamLength;

    public StreamTrackerBuilderContext(double streamLength, String streamId, String playerId, String avType, String playerVersion, String skoPlayerVersion, Boolean isLive) {
        this.streamLength = streamLength;
        this.streamId = streamId;
        this.playerId = playerId;
        this.avType = avType;
        this.playerVersion = playerVersion;
        this.skoPlayerVersion = skoPlayerVersion;
        this.isLive = isLive;
    }

    /**
     * Bits 1 to 64 select, in order, streamLength, streamId, playerId, avType, playerVersion,
     * skoPlayerVersion and isLive. Mask 125 (1+4+8+16+32+64) keeps everything but streamId, which
     * becomes newStreamId.
     */
    public static StreamTrackerBuilderContext copy$default(StreamTrackerBuilderContext streamTrackerBuilderContext, String newStreamId, String newPlayerId, String newAvType, String newPlayerVersion, String newSkoPlayerVersion, Boolean newIsLive, int mask) {
        double streamLength;
        String streamId;
        String playerId;
        String avType;
        String playerVersion;
        String skoPlayerVersion;
        Boolean isLive;
        if ((mask & 1) != 0) {
            streamLength = streamTrackerBuilderContext.streamLength;
        } else {
            // No argument carries a new length, so leaving bit 1 clear gives the copy 0.0.
            streamLength = 0.0d;
        }
        if ((mask & 2) != 0) {
            streamId = streamTrackerBuilderContext.streamId;
        } else {
            streamId = newStreamId;
        }
        if ((mask & 4) != 0) {
            playerId = streamTrackerBuilderContext.playerId;
        } else {
            playerId = newPlayerId;
        }
        if ((mask & 8) != 0) {
            avType = streamTrackerBuilderContext.avType;
        } else {
            avType = newAvType;
        }
        if ((mask & 16) != 0) {
            playerVersion = streamTrackerBuilderContext.playerVersion;
        } else {
            playerVersion = newPlayerVersion;
        }
        if ((mask & 32) != 0) {
            skoPlayerVersion = streamTrackerBuilderContext.skoPlayerVersion;
        } else {
            skoPlayerVersion = newSkoPlayerVersion;
        }
        if ((mask & 64) != 0) {
            isLive = streamTrackerBuilderContext.isLive;
        } else {
            isLive = newIsLive;
        }
        // Dereferences the source so that a null source still throws NullPointerException when
        // mask is 0 and no field was read from it.
        streamTrackerBuilderContext.getClass();
        return new StreamTrackerBuilderContext(streamLength, streamId, playerId, avType, playerVersion, skoPlayerVersion, isLive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamTrackerBuilderContext)) {
            return false;
        }
        StreamTrackerBuilderContext streamTrackerBuilderContext = (StreamTrackerBuilderContext) obj;
        // Double.compare treats two NaN lengths as equal and 0.0 and -0.0 as different, unlike ==.
        if (Double.compare(this.streamLength, streamTrackerBuilderContext.streamLength) != 0 || !kotlin.jvm.internal.Intrinsics.areEqual(this.streamId, streamTrackerBuilderContext.streamId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.playerId, streamTrackerBuilderContext.playerId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.avType, streamTrackerBuilderContext.avType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.playerVersion, streamTrackerBuilderContext.playerVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.skoPlayerVersion, streamTrackerBuilderContext.skoPlayerVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.isLive, streamTrackerBuilderContext.isLive)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int streamIdHash;
        int playerIdHash;
        int avTypeHash;
        int playerVersionHash;
        int skoPlayerVersionHash;
        // Each field is folded in with a multiply by 31, a null field adding 0, so the hash agrees
        // with equals.
        int result = Double.hashCode(this.streamLength) * 31;
        String streamId = this.streamId;
        int isLiveHash = 0;
        if (streamId == null) {
            streamIdHash = 0;
        } else {
            streamIdHash = streamId.hashCode();
        }
        int afterStreamId = (result + streamIdHash) * 31;
        String playerId = this.playerId;
        if (playerId == null) {
            playerIdHash = 0;
        } else {
            playerIdHash = playerId.hashCode();
        }
        int afterPlayerId = (afterStreamId + playerIdHash) * 31;
        String avType = this.avType;
        if (avType == null) {
            avTypeHash = 0;
        } else {
            avTypeHash = avType.hashCode();
        }
        int afterAvType = (afterPlayerId + avTypeHash) * 31;
        String playerVersion = this.playerVersion;
        if (playerVersion == null) {
            playerVersionHash = 0;
        } else {
            playerVersionHash = playerVersion.hashCode();
        }
        int afterPlayerVersion = (afterAvType + playerVersionHash) * 31;
        String skoPlayerVersion = this.skoPlayerVersion;
        if (skoPlayerVersion == null) {
            skoPlayerVersionHash = 0;
        } else {
            skoPlayerVersionHash = skoPlayerVersion.hashCode();
        }
        int afterSkoPlayerVersion = (afterPlayerVersion + skoPlayerVersionHash) * 31;
        Boolean isLive = this.isLive;
        if (isLive != null) {
            isLiveHash = isLive.hashCode();
        }
        return afterSkoPlayerVersion + isLiveHash;
    }

    @Override
    public final String toString() {
        return "StreamTrackerBuilderContext(streamLength=" + this.streamLength + ", streamId=" + this.streamId + ", playerId=" + this.playerId + ", avType=" + this.avType + ", playerVersion=" + this.playerVersion + ", skoPlayerVersion=" + this.skoPlayerVersion + ", isLive=" + this.isLive + ")";
    }
}
