/*
 * Chooses one of two ways to write a duration.
 */
package format;

/**
 * How a content duration is written out: "12 min" or "1:02:03".
 */
public enum TitleFormat {
    MinutesWithLabel,
    HoursMinutesSeconds
}
