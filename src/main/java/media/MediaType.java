/*
 * Lists four media kinds, with Generic as the first constant.
 */
package media;

public enum MediaType {
    Generic,
    Movie,
    TvShow,
    MusicTrack
}
