/*
 * Maps a stream DTO to a Result of StreamLinkStream. It requires a non-blank stream URL and
 * converts the stream profile with toStreamProfile. It turns the raw AV type into an AvType: "aod"
 * and "audio" give AUDIO, "vod" and "video" give VIDEO, and anything else gives null. The other
 * fields are copied as they are.
 */
package streamlink;

import kotlin.jvm.internal.Intrinsics;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkStreamDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkStream;

import com.bitmovin.player.api.source.SourceType;

import kotlin.text.StringsKt;

import mapper.StreamProfileMapperKt;

import playback.AvType;

public final class StreamLinkStreamMapper {
    public StreamLinkStreamMapper() {
    }

    public final Result<StreamLinkStream> map(StreamLinkStreamDTO dto) {
        Result result;
        try {
            // A null dto throws here, outside the PreviousMapperError handler, so it does not
            // become a Failure.
            String streamURL = dto.getStreamURL();
            // A null or blank streamURL becomes Failure(NullPointerException).
            if (streamURL == null || StringsKt.isBlank(streamURL)) {
                NullPointerException e = new NullPointerException();
                throw new PreviousMapperError(e);
            }

            String drmToken = dto.getDrmToken();
            SourceType streamProfile = StreamProfileMapperKt.toStreamProfile(dto.getStreamProfile());
            Boolean isLiveStream = dto.isLiveStream();
            Boolean hasDvrWindow = dto.getHasDvrWindow();
            String rawAvType = dto.getAvType();
            AvType avType;
            if (rawAvType != null) {
                // hash codes of "aod", "vod", "audio" and "video"
                int hashCode = rawAvType.hashCode();
                if (hashCode != 96758) {
                    if (hashCode != 116939) {
                        if (hashCode == 93166550) {
                            if (!rawAvType.equals("audio")) {
                                avType = null;
                            } else {
                                avType = AvType.AUDIO;
                            }
                        } else if (hashCode != 112202875 || !rawAvType.equals("video")) {
                            avType = null;
                        } else {
                            avType = AvType.VIDEO;
                        }
                    } else if (!rawAvType.equals("vod")) {
                        avType = null;
                    } else {
                        avType = AvType.VIDEO;
                    }
                } else if (!rawAvType.equals("aod")) {
                    avType = null;
                } else {
                    avType = AvType.AUDIO;
                }
            } else {
                // A missing avType is not an error: the stream still maps with a null AvType.
                avType = null;
            }

            // drmToken, isLiveStream and hasDvrWindow are passed through as they are and may be
            // null.
            StreamLinkStream streamLinkStream = new StreamLinkStream(streamURL, drmToken, streamProfile, isLiveStream, hasDvrWindow, avType);
            result = new Success(streamLinkStream);
        } catch (PreviousMapperError e) {
            Throwable error = e.error;
            Intrinsics.checkNotNullParameter(error, "error");
            result = new Failure(error);
        }
        return result;
    }
}
