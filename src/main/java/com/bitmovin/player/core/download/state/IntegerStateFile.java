/*
 * Stores one int in a file, with zero represented by the file's absence. writeValue(0) deletes the
 * file, and readValue returns 0 when the file is missing or cannot be read. A stored value of 0 is
 * therefore never written.
 */
package com.bitmovin.player.core.download.state;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class IntegerStateFile extends StateFile {

    public IntegerStateFile(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
    }

    public void writeValue(int value) throws IOException {
        // Zero is encoded as "no file", which keeps readValue's missing-file default consistent
        // with the stored value.
        if (value == 0) {
            delete();
            return;
        }

        DataOutputStream output = null;

        try {
            output = new DataOutputStream(atomicFile.startWrite());
            output.writeInt(value);
            atomicFile.endWrite(output);
            // endWrite has already closed the stream
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    public int readValue() {
        if (!file.exists()) {
            return 0;
        }

        InputStream input = null;
        try {
            input = atomicFile.openRead();
            DataInputStream value = new DataInputStream(input);
            // readInt consumes four bytes; a truncated file raises EOFException, which the
            // IOException branch turns into 0.
            return value.readInt();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            Util.closeQuietly(input);
        }
    }
}
