/*
 * Wraps an okio ByteString whose toString decodes the bytes as UTF-8.
 */
package bytes;

import okio.ByteString;

/**
 * An immutable sequence of bytes.
 */
public final class ByteSequence {
    public final ByteString bytes;

    public ByteSequence(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
