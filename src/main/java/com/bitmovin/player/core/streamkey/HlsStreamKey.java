/*
 * Stores an HLS stream key as a download action. writeTo emits format version 1, the "hls" tag,
 * and then the group, stream and track indexes as ints. FACTORY reads the three indexes back for a
 * given version.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.download.state.DownloadAction;
import com.google.android.exoplayer2.offline.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HlsStreamKey extends OpenStreamKey implements DownloadAction<StreamKey> {
    /**
     * Data written at version 0 has no track index, so it is read back as -1.
     */
    public static DownloadAction.Deserializer FACTORY = new Deserializer("hls", 1) {
        @Override
        public DownloadAction deserialize(DataInputStream dataInputStream, int version) throws IOException {
            int loadedGroupIndex = dataInputStream.readInt();
            int loadedStreamIndex = dataInputStream.readInt();
            int loadedTrackIndex = version > 0 ? dataInputStream.readInt() : -1;
            return new HlsStreamKey(loadedGroupIndex, loadedStreamIndex, loadedTrackIndex);
        }
    };
    private final int trackIndex;

    public HlsStreamKey(int groupIndex, int streamIndex, int trackIndex) {
        super(groupIndex, streamIndex);
        this.trackIndex = trackIndex;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // The version and tag come first and must match FACTORY's name and version. The indexes
        // follow in the same order deserialize reads them.
        dataOutputStream.writeInt(1);
        dataOutputStream.writeUTF("hls");
        dataOutputStream.writeInt(this.groupIndex);
        dataOutputStream.writeInt(this.streamIndex);
        dataOutputStream.writeInt(this.trackIndex);
    }
}
