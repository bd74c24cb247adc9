/*
 * Maps a stream link assets DTO to a Result of StreamLinkAssets. Subtitles go through the static
 * SubtitleListMapper.mapAll. The scrubbing thumbnail and preroll are copied from the DTO
 * unchanged. A PreviousMapperError raised inside the try becomes a Failure that carries its error.
 */
package streamlink;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkAssetsDTO;
import nl.telmelia.player.library.data.stream_link.model.SubtitleDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets;

public final class StreamLinkAssetsMapper {
    public final SubtitleListMapper subtitleMapper;

    public StreamLinkAssetsMapper(SubtitleListMapper subtitleMapper) {
        Intrinsics.checkNotNullParameter(subtitleMapper, "subtitleMapper");
        this.subtitleMapper = subtitleMapper;
    }

    /**
     * A null dto fails the parameter check before the try, so it throws instead of returning a
     * Failure.
     */
    public final Result<StreamLinkAssets> map(StreamLinkAssetsDTO dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        Result result;
        try {
            // never runs; keeps the PreviousMapperError handler below valid
            if (false) {
                throw (PreviousMapperError) null;
            }
            List<SubtitleDTO> subtitles = dto.getSubtitles();
            // mapAll is static, so it runs without the injected subtitleMapper. It returns Failure
            // both for a null list and for any subtitle that cannot be mapped.
            Result subtitlesResult = SubtitleListMapper.mapAll(subtitles);
            Object mapped;
            // A null or unmappable subtitle list falls back to an empty list, so the thumbnail and preroll
            // still map.
            if (subtitlesResult instanceof Failure) {
                mapped = CollectionsKt.emptyList();
            } else {
                // A Result that is neither Failure nor Success throws
                // NoWhenBranchMatchedException, which the PreviousMapperError handler does not
                // catch.
                if (!(subtitlesResult instanceof Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                mapped = ((Success) subtitlesResult).value;
            }
            List list = (List) mapped;
            // Example: if mapAll fails, this produces Success with an empty subtitle list and the
            // DTO's thumbnail and preroll unchanged.
            result = new Success(new StreamLinkAssets(list, dto.getScrubbingThumbnail(), dto.getPreroll()));
        } catch (PreviousMapperError e) {
            Throwable error = e.error;
            // The error is checked for null before the Failure is built. A PreviousMapperError
            // with no error therefore throws here rather than returning.
            Intrinsics.checkNotNullParameter(error, "error");
            result = new Failure(error);
        }
        return result;
    }
}
