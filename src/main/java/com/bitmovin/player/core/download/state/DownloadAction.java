package com.bitmovin.player.core.download.state;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Defines a download action, and a deserializer to recreate the action from output of
 * {@link #write(DataOutputStream)}.
 */
public interface DownloadAction<K> extends Comparable<K> {

    /**
     * Writes to the output stream.
     *
     * @param output The stream to write to.
     * @throws IOException If an IOException occurs.
     */
    void write(DataOutputStream output) throws IOException;

    /**
     * Deserializes {@link DownloadAction}s and their serial forms.
     */
    abstract class Deserializer{
        /** The type with which data associated with the action has been serialized. */
        public final String type;
        /** The highest version of the serialized data supported for this type. */
        public final int version;

        /**
         * @param type The type of the action.
         * @param version The version of the action's data.
         */
        public Deserializer(String type, int version) {
            // A deserializer handles its type for every stored version up to and including this
            // one.
            this.type = type;
            this.version = version;
        }

        /**
         * Deserializes an action from a binary stream.
         *
         * @param input The stream from which to read. This object will not be closed.
         * @param version The version of the saved action.
         * @throws IOException Thrown if there is an error reading from the stream.
         */
        public abstract DownloadAction deserialize(DataInputStream input, int version) throws IOException;
    }
}
