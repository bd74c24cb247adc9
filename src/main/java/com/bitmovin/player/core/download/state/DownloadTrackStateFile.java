/*
 * Stores an array of DownloadTrackState records in one file through an AtomicFile. The layout is
 * an int file version, an int record count, and then each record as DownloadTrackState.write
 * produces it. Writing an empty array deletes the file, and reading a missing file gives an empty
 * array, so an empty set round-trips. readTracks passes the same deserializers to every record,
 * and any read failure propagates as an IOException.
 */
package com.bitmovin.player.core.download.state;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class DownloadTrackStateFile {

        private final File file;
        private final AtomicFile atomicFile;

        public DownloadTrackStateFile(File file) {
            this.file = file;
            this.atomicFile = new AtomicFile(file);
        }

        /**
         * SneakyThrows lets IOException escape undeclared, so callers must expect it even though
         * the signature shows no throws clause.
         */
        @SneakyThrows
        public DownloadTrackState[] readTracks(DownloadAction.Deserializer... deserializers){
            if(!file.exists()) return new DownloadTrackState[0];
            
            InputStream input = null;
            try {
                input = atomicFile.openRead();
                DataInputStream dataInputStream = new DataInputStream(input);
                int version = dataInputStream.readInt();
                // Only format 0 is ever written; a file claiming a higher version is refused
                // rather than misread.
                if (version > 0) {
                    throw new IOException("Unsupported track state file version: " + version);
                }
                int trackCount = dataInputStream.readInt();
                // The count comes from the file, so a negative value makes the array allocation
                // throw NegativeArraySizeException.
                DownloadTrackState[] states = new DownloadTrackState[trackCount];
                for (int i = 0; i < trackCount; i++) {
                    states[i] = DownloadTrackState.read(dataInputStream, deserializers);
                }
                return states;
            } finally {
                Util.closeQuietly(input);
            }
        }

        public void writeTracks(DownloadTrackState... states) throws IOException {
            // An empty set deletes the file instead of storing a zero count; readTracks then
            // returns an empty array.
            if (states.length == 0) {
                atomicFile.delete();
                return;
            }
            DataOutputStream output = null;
            try {
                output = new DataOutputStream(atomicFile.startWrite());
                // The format version written here must stay within what readTracks accepts.
                output.writeInt(0);
                output.writeInt(states.length);
                for (DownloadTrackState trackState : states) {
                    DownloadTrackState.write(trackState, output);
                }
                // endWrite commits the new content and closes the stream; if anything throws
                // first, the finally block closes it instead.
                atomicFile.endWrite(output);
                // endWrite has already closed the stream
                output = null;
            } finally {
                Util.closeQuietly(output);
            }
        }

        public File getFile() {
            // Returns a new File built from the absolute path rather than the stored instance.
            return new File(this.file.getAbsolutePath());
        }
}
