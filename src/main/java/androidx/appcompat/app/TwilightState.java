/*
 * A plain mutable holder that checks nothing; whoever computes a twilight must set every field
 * together, nextUpdate included.
 */
package androidx.appcompat.app;

/** The last computed twilight: whether it is night, the sun times around now and when to compute again. */
public final class TwilightState {
    public boolean isNight;
    public long yesterdaySunset;
    public long todaySunrise;
    public long todaySunset;
    public long tomorrowSunrise;
    public long nextUpdate;
}
