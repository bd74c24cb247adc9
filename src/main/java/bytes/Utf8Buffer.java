/*
 * Thin wrapper over one okio Buffer: writes append to its end, and reads consume from its front.
 */
package bytes;

import okio.Buffer;

/**
 * A byte buffer that is written as UTF-8 text and read back as bytes.
 */
public final class Utf8Buffer {
    public final Buffer buffer = new Buffer();

    public void writeByte(int b) {
        buffer.writeByte(b);
    }

    /** Writes the characters of value from begin (inclusive) to end (exclusive). */
    public void writeUtf8Range(int begin, int end, String value) {
        // okio takes the string first, so the arguments are reordered here. For example, (1, 3,
        // "abc") writes "bc".
        buffer.writeUtf8(value, begin, end);
    }

    public void writeUtf8(String value) {
        buffer.writeUtf8(value);
    }

    public byte readByte() throws java.io.EOFException {
        // Throws EOFException when the buffer is empty.
        return buffer.readByte();
    }

    public ByteSequence readByteString() {
        // Drains every remaining byte, leaving the buffer empty.
        return new ByteSequence(buffer.readByteString());
    }
}
