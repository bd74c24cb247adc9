/*
 * Persists one byte array to a file as a version int (written as 0), then a length int, then the
 * Base64 text of the data. write stages the bytes through ExoPlayer's AtomicFile and commits them
 * with endWrite. read reverses that layout and returns null when the file is absent. Passing null
 * to write, or calling clear, deletes the file instead.
 */
package com.bitmovin.player.core.drm;

import android.util.Base64;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class DrmFileStore {

    private final File file;
    private final AtomicFile atomicFile;

    public DrmFileStore(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
    }

    public void clear() {
        write(null);
    }

    /**
     * Checked IOExceptions, including the two thrown below, reach the caller without being
     * declared.
     */
    @SneakyThrows
    public byte[] read() {
        if (!file.exists()) {
            return null;
        }

        InputStream input = null;
        try {
            input = atomicFile.openRead();

            DataInputStream inputStream = new DataInputStream(input);
            int version = inputStream.readInt();
            // Only version 0 is ever written, so any higher number is rejected.
            if (version > 0) {
                throw new IOException("Unsupported drm file version: " + version);
            }

            int bytesLength = inputStream.readInt();
            byte[] encodedBytes = new byte[bytesLength];
            // A single read call must fill the whole array. For example, a stored length of 24
            // with only 20 bytes left in the file fails here.
            if (bytesLength != inputStream.read(encodedBytes)) {
                throw new IOException("Invalid drm file");
            }

            return Base64.decode(encodedBytes, 0);
        } finally {
            Util.closeQuietly(input);
        }
    }

    @SneakyThrows
    public void write(byte[] data) {
        if (data == null) {
            atomicFile.delete();
            return;
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());

            int version = 0;
            output.writeInt(version);

            byte[] encodedBytes = Base64.encode(data, 0);
            output.writeInt(encodedBytes.length);
            output.write(encodedBytes);

            atomicFile.endWrite(output);
            // endWrite already closed the stream.
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }
}
