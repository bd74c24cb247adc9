/*
 * Holds a stream's period, group and stream indices and moves them out in three ways. writeTo, and
 * write through it, put them into a DataOutputStream as three ints in that order. writeToParcel
 * puts them into a Parcel in the same order. compareTo ranks the key against ExoPlayer's
 * StreamKey, while equals and hashCode only ever match keys of the exact same class.
 */
package com.bitmovin.player.core.streamkey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The period, group and stream index of a stream, as in ExoPlayer's {@link StreamKey}, in a class
 * that can be extended: the offline stream keys carry a track index or type as well, and
 * ExoPlayer's class is final. Two keys are equal when they are of one class and have the same
 * indices; keys are ordered by period, then group, then stream index.
 */
public class OpenStreamKey implements Comparable<StreamKey>, Parcelable {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    /**
     * The two-index form always sets the period index to 0.
     */
    public OpenStreamKey(int groupIndex, int streamIndex) {
        this(0, groupIndex, streamIndex);
    }

    public OpenStreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    /**
     * Writes the three indices; the download actions among the subclasses write their own record.
     */
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(periodIndex);
        output.writeInt(groupIndex);
        output.writeInt(streamIndex);
    }

    /** The record of a download action (see DownloadAction#write) is the one writeTo writes. */
    public void write(DataOutputStream output) throws IOException {
        writeTo(output);
    }

    @Override
    public int compareTo(StreamKey other) {
        // The first index that differs decides the result, e.g. 0.1.3 against 0.2.0 differs by -1
        // in the group, so this key sorts first whatever the stream indices are.
        int result = periodIndex - other.periodIndex;
        if (result == 0) {
            result = groupIndex - other.groupIndex;
            if (result == 0) {
                result = streamIndex - other.streamIndex;
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because getClass must match, a subclass key never equals a plain OpenStreamKey with the
        // same indices, although compareTo against a StreamKey with those indices returns 0.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        OpenStreamKey that = (OpenStreamKey) other;
        return periodIndex == that.periodIndex && groupIndex == that.groupIndex && streamIndex == that.streamIndex;
    }

    @Override
    public int hashCode() {
        // This equals 961 * period + 31 * group + stream, e.g. 1.2.3 gives 961 + 62 + 3 = 1026.
        return 31 * (31 * periodIndex + groupIndex) + streamIndex;
    }

    @Override
    public String toString() {
        // For example, period 0, group 2 and stream 5 print as 0.2.5.
        return periodIndex + "." + groupIndex + "." + streamIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order matches writeTo, so whatever reads this parcel must take period, group
        // and stream in that order.
        dest.writeInt(periodIndex);
        dest.writeInt(groupIndex);
        dest.writeInt(streamIndex);
    }
}
