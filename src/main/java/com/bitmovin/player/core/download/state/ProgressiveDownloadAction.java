/*
 * A download action with no payload. Its serialized form is only the version 0 and the type
 * "progressive", which is exactly the header readAction consumes before choosing a deserializer.
 * deserialize therefore reads nothing more and returns a fresh instance. compareTo treats every
 * instance as equal.
 */
package com.bitmovin.player.core.download.state;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProgressiveDownloadAction implements DownloadAction<ProgressiveDownloadAction>{
    /**
     * Registered with version 0, so readAction only picks it for a stored version of 0 or lower.
     */
    public static Deserializer deserializer = new ProgressiveDeserializer("progressive", 0);

    @Override
    public int compareTo(ProgressiveDownloadAction other) {
        return 0;
    }

    @Override
    public void write(DataOutputStream output) throws IOException {
        output.writeInt(0); // Version of the serialized action
        // This type string must equal the deserializer's type, or readAction will find no match.
        output.writeUTF("progressive");
    }

    private static class ProgressiveDeserializer extends DownloadAction.Deserializer {
        public ProgressiveDeserializer(String type, int version) {
            super(type, version);
        }

        @Override
        public DownloadAction deserialize(DataInputStream input, int version) {
            return new ProgressiveDownloadAction();
        }
    }
}
