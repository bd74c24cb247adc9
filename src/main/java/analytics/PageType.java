/*
 * Events send value, not the constant name: ProgramDetail is sent as "programma-detail".
 */
package analytics;

/**
 * The kind of a detail page, as its page events carry it in their second chapter.
 */
public enum PageType {
    ProgramDetail("programma-detail"),
    PodcastDetail("podcast-detail");

    public final String value;

    PageType(String value) {
        this.value = value;
    }
}
