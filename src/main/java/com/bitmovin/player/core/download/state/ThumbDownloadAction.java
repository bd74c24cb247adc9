/*
 * A download action with no payload, serialized as version 0 and the type "thumb". That is the
 * same header readAction reads before dispatching, so the deserializer consumes nothing further.
 * compareTo reports every instance as equal.
 */
package com.bitmovin.player.core.download.state;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThumbDownloadAction implements DownloadAction<ThumbDownloadAction>{

    public static Deserializer deserializer = new ThumbDeserializer("thumb", 0);

    @Override
    public int compareTo(ThumbDownloadAction other) {
        return 0;
    }

    @Override
    public void write(DataOutputStream output) throws IOException {
        output.writeInt(0); // Version of the serialized action
        // Must match the type given to ThumbDeserializer, or stored entries cannot be read back.
        output.writeUTF("thumb");
    }

    private static class ThumbDeserializer extends Deserializer {
        public ThumbDeserializer(String type, int version) {
            super(type, version);
        }

        @Override
        public DownloadAction deserialize(DataInputStream input, int version) {
            return new ThumbDownloadAction();
        }
    }
}
