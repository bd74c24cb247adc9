/*
 * Events send value, not the constant name: External is sent as "extern".
 */
package analytics;

/**
 * Pages of the app that are tracked on their own, with the name that the tag events carry.
 */
public enum AnalyticsPage {
    PodcastPlayer("podcast-player"),
    External("extern");

    public final String value;

    AnalyticsPage(String value) {
        this.value = value;
    }
}
