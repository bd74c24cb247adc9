/*
 * Maps a list of subtitle DTOs into a Result of a list of Subtitle objects, all or nothing. A null
 * list or any subtitle whose construction throws PreviousMapperError turns the whole result into a
 * Failure. Otherwise the mapped subtitles come back in input order.
 */
package streamlink;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

import nl.telmelia.player.library.data.stream_link.model.SubtitleDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.stream_link.model.Subtitle;

public final class SubtitleListMapper {
    public SubtitleListMapper() {
    }

    /**
     * Returns a raw Result. Callers cast its Success value to a List, as StreamLinkAssetsMapper
     * does.
     */
    public static Result mapAll(List list) {
        Result result;
        try {
            // A null list is reported as Failure(NullPointerException) instead of throwing.
            if (list == null) {
                throw new PreviousMapperError(new NullPointerException());
            }

            Iterable subtitles = list;
            // list is always a Collection, so the capacity equals its size. An empty list gives
            // capacity 0 and a Success holding an empty list.
            ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subtitles, 10));
            for (SubtitleDTO dto : (Iterable<SubtitleDTO>) subtitles) {
                Result itemResult;
                try {
                    // Only PreviousMapperError from the constructor is caught. Any other exception
                    // leaves mapAll uncaught.
                    SubtitleImpl subtitle = new SubtitleImpl(dto, dto);
                    itemResult = new Success(subtitle);
                } catch (PreviousMapperError e) {
                    Throwable error = e.error;
                    Intrinsics.checkNotNullParameter(error, "error");
                    itemResult = new Failure(error);
                }

                // a single unmappable subtitle fails the whole list
                if (itemResult instanceof Failure) {
                    // Example: with three subtitles where the second throws, the loop stops at the
                    // second. The first subtitle's mapping is discarded and the outer catch
                    // returns that error as a Failure.
                    throw new PreviousMapperError(((Failure) itemResult).error);
                }

                if (!(itemResult instanceof Success)) {
                    throw new NoWhenBranchMatchedException();
                }

                destination.add((Subtitle) ((Success) itemResult).value);
            }

            // Success holds the ArrayList in the same order as the input DTOs.
            result = new Success(destination);
        } catch (PreviousMapperError e) {
            Throwable error = e.error;
            Intrinsics.checkNotNullParameter(error, "error");
            result = new Failure(error);
        }
        return result;
    }
}
