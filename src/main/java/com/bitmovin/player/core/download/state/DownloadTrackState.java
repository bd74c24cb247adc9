package com.bitmovin.player.core.download.state;

import com.google.android.exoplayer2.offline.DownloadException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds a download action together with its stored version.
 */
public class DownloadTrackState {

        /**
         * Action and version are written out together as one record by write below.
         */
        private DownloadAction action;
        private int version;

        public DownloadTrackState(DownloadAction action, int version) {
            this.action = action;
            this.version = version;
        }

        /**
         * Sets the version for this track
         *
         * @param version version that should be set
         */
        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Gives the download action for this trackstate
         *
         * @return Download action created with this
         */
        public DownloadAction getAction() {
            return action;
        }

        /**
         * Reads a track state from inputStream
         *
         * @param input Stream to read the track from
         * @param deserializers deserializers needed for this track
         *
         * @return A DownloadTrackState with all data filled in from the stream
         */
        public static DownloadTrackState read(InputStream input, DownloadAction.Deserializer... deserializers) throws IOException {
            final DataInputStream dataInputStream = new DataInputStream(input);

            // This is the record format version, not the track version.
            int version = dataInputStream.readInt();
            // The second int is the stored track version passed to the constructor.
            int free = dataInputStream.readInt();

            // Format 0 records hold an extra boolean that has to be read to stay aligned with the
            // stream.
            if (version == 0) {
                //noinspection unused
                boolean isRemoveAction = dataInputStream.readBoolean();
            }

            DownloadAction action = readAction(dataInputStream, deserializers);
            return new DownloadTrackState(action, free);
        }

    /**
     * Reads the action's version and type, then uses the first deserializer with the same type
     * whose supported version is at least the stored one.
     */
    public static final DownloadAction readAction(DataInputStream dataInputStream, DownloadAction.Deserializer... deserializers) throws IOException {
            int version = dataInputStream.readInt();
            String type = dataInputStream.readUTF();
            for (DownloadAction.Deserializer deserializer : deserializers) {
                if (type.equals(deserializer.type) && deserializer.version >= version) {
                    return deserializer.deserialize(dataInputStream, version);
                }
            }
            // Fails when no deserializer matches; with an empty deserializer list this always
            // throws.
            throw new DownloadException("No deserializer found for:" + type + ", " + version);
        }

        /**
         * Writes a DownloadTrackState to the outputStream
         *
         * @param downloadTrackState The downloadTrackState to write on that stream
         * @param output A Stream that supports writing to that should persist this state
         *
         * @throws IOException If writing to the stream fails
         */
        public static void write(DownloadTrackState downloadTrackState, OutputStream output) throws IOException {
            final DataOutputStream dataOutputStream = new DataOutputStream(output);
            // Format 1 is written, so no boolean is added and read skips it.
            dataOutputStream.writeInt(1);
            dataOutputStream.writeInt(downloadTrackState.version);
            downloadTrackState.action.write(dataOutputStream);
            // The flush is needed because the DataOutputStream wrapper is never closed here.
            dataOutputStream.flush();
        }

        public int getVersion() {
            return version;
        }
}
