package streamlink;

import mapping.MapperChecks;

import nl.telmelia.player.library.data.stream_link.model.SubtitleDTO;
import nl.telmelia.player.library.domain.extensions.PreviousMapperError;
import nl.telmelia.player.library.domain.stream_link.model.Subtitle;

/**
 * Subtitle built from a SubtitleDTO. location becomes the url and name becomes the label, and each
 * is checked by MapperChecks.requireNotNull before it is stored. The ISO code comes from the
 * second DTO argument and is not checked.
 */
public final class SubtitleImpl implements Subtitle {
    public final String url;
    public final String label;
    public final String iso;

    /**
     * SubtitleListMapper passes the same DTO for both arguments, so the URL, label and ISO code
     * all come from one object.
     */
    public SubtitleImpl(SubtitleDTO dto, SubtitleDTO isoDto) throws PreviousMapperError {
        String location = dto.getLocation();
        MapperChecks.requireNotNull(location);

        this.url = location;
        String SubtitleLabel = dto.getName();
        MapperChecks.requireNotNull(SubtitleLabel);

        this.label = SubtitleLabel;
        // No check is made on the ISO code, so it may be null even when url and label are present.
        this.iso = isoDto.getIso();
    }

    @Override
    public final String getIso() {
        return this.iso;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }
}
