/*
 * DataSink that writes received bytes straight into a local file named by the DataSpec; the
 * thumbnail download uses it to store each image.
 */
package com.bitmovin.player.core.download;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 简单的 DataSink，把下载数据直接写入目标文件。
 */
public class FileDataSink implements DataSink {

    private OutputStream outputStream;

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        // The URI string is used as the path as it stands, so callers pass a plain file path;
        // opening the stream truncates any existing file.
        File file = new File(dataSpec.uri.toString());
        outputStream = new FileOutputStream(file);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        outputStream.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (outputStream != null) {
            outputStream.close();
        }
    }
}
