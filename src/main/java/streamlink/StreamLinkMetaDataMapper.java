/*
 * Maps a metadata DTO to a Result of StreamLinkMetaData. prid is the only required field: without
 * it the result is Failure(NullPointerException). All other fields are copied as they are and may
 * be null. A content description is built only when an age rating is present.
 */
package streamlink;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkMetaDataDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.stream_link.model.ContentDescription;
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkMetaData;

public final class StreamLinkMetaDataMapper {
    public StreamLinkMetaDataMapper() {
    }

    /**
     * dto is not null-checked here, so a null dto throws NullPointerException at getPrid. That is
     * not a PreviousMapperError, so it escapes the catch.
     */
    public final Result<StreamLinkMetaData> map(StreamLinkMetaDataDTO dto) {
        Result result;
        StreamLinkMetaData streamLinkMetaData;
        List nicams;
        ContentDescription contentDescription;
        // The labeled block lets the success path break out past the catch to build the Success
        // below. The failure path returns from inside the catch.
        mapped: {
            try {
                String prid = dto.getPrid();
                if (prid != null) {
                    String sourceIP = dto.getSourceIP();
                    Long duration = dto.getDuration();
                    String description = dto.getDescription();
                    String broadcaster = dto.getBroadcaster();
                    String title = dto.getTitle();
                    String poster = dto.getPoster();
                    // With no age rating, the nicam list is ignored entirely and
                    // contentDescription stays null. Example: prid "x" and ageRating null give
                    // metadata with a null content description.
                    if (dto.getAgeRating() != null) {
                        nicams = dto.getNicam();
                        // A missing nicam list falls back to an empty list instead of failing the mapping.
                        if (nicams == null) {
                            nicams = CollectionsKt.emptyList();
                        }

                        contentDescription = new ContentDescription(nicams, dto.getAgeRating());
                    } else {
                        contentDescription = null;
                    }

                    streamLinkMetaData = new StreamLinkMetaData(prid, sourceIP, duration, description, contentDescription, broadcaster, title, poster);
                    break mapped;
                }

                // Reached only when prid is null. The throw is caught just below and turned into a
                // Failure.
                throw new PreviousMapperError(new NullPointerException());
            } catch (PreviousMapperError e) {
                Throwable error = e.error;
                Intrinsics.checkNotNullParameter(error, "error");
                result = new Failure(error);
                return result;
            }
        }

        result = new Success(streamLinkMetaData);
        return result;
    }
}
