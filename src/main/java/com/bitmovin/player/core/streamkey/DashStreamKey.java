/*
 * Stores a DASH stream key as a download action. writeTo emits format version 1, the "dash" tag,
 * and then the period, group, stream and track indexes as ints. FACTORY reads the four indexes
 * back for a given version.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.download.state.DownloadAction;
import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DashStreamKey extends OpenStreamKey implements DownloadAction<StreamKey> {
    /**
     * Data written at version 0 has no track index, so it is read back as -1.
     */
    public static DownloadAction.Deserializer FACTORY = new Deserializer("dash", 1) {
        @Override
        public DownloadAction deserialize(DataInputStream dataInputStream, int version) throws IOException {
            int loadedPeriodIndex = dataInputStream.readInt();
            int loadedGroupIndex = dataInputStream.readInt();
            int loadedStreamIndex = dataInputStream.readInt();
            int loadedTrackIndex = version > 0 ? dataInputStream.readInt() : -1;
            return new DashStreamKey(loadedPeriodIndex, loadedGroupIndex, loadedStreamIndex, loadedTrackIndex);
        }
    };
    private final int trackIndex;

    public DashStreamKey(int periodIndex, int groupIndex, int streamIndex, int trackIndex) {
        super(periodIndex, groupIndex, streamIndex);
        this.trackIndex = trackIndex;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // The version and tag are written first and must match FACTORY's name and version for the
        // data to be read back.
        dataOutputStream.writeInt(1);
        dataOutputStream.writeUTF("dash");
        // The index order must match the reads in deserialize.
        dataOutputStream.writeInt(this.periodIndex);
        dataOutputStream.writeInt(this.groupIndex);
        dataOutputStream.writeInt(this.streamIndex);
        dataOutputStream.writeInt(this.trackIndex);
    }
}
