/*
 * Persists one DownloadState value to a file through an AtomicFile, stored as the enum constant's
 * name in modified UTF-8. The constructor fills the file and atomicFile fields inherited from
 * StateFile, which both methods depend on. Reading yields Resumable when the file is missing or
 * unreadable. A stored name that no longer matches any constant is replaced on disk by Suspended.
 */
package com.bitmovin.player.core.download.state;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DownloadStateFile extends StateFile {

    public DownloadStateFile(File directory) {
        this.file = directory;
        this.atomicFile = new AtomicFile(file);
    }

    public void writeState(DownloadState state) throws IOException {
        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());
            // Only the constant's name is stored, so renaming a constant makes older files fall
            // into the unknown-state branch of readState.
            output.writeUTF(state.name());
            atomicFile.endWrite(output);
            // endWrite has already closed the stream
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    public DownloadState readState() {
        if (!file.exists()) {
            // No file yet means no state was ever stored, so the download counts as resumable.
            return DownloadState.Resumable;
        }

        InputStream input = null;
        try {
            input = atomicFile.openRead();
            DataInputStream value = new DataInputStream(input);

            // valueOf throws IllegalArgumentException for a name that is not a current constant,
            // which the second catch handles.
            return DownloadState.valueOf(value.readUTF());
        } catch (IOException e) {
            e.printStackTrace();
            return DownloadState.Resumable;
        } catch (IllegalArgumentException e) {
            // An unknown stored state is replaced by the suspended state
            try {
                // The rewrite means later reads get Suspended directly; the value is returned
                // whether or not the write succeeds.
                writeState(DownloadState.Suspended);
                return DownloadState.Suspended;
            } catch (IOException writeException) {
                writeException.printStackTrace();
                // If we cannot write the state, we just return suspended
                return DownloadState.Suspended;
            }
        } finally {
            Util.closeQuietly(input);
        }
    }
}
