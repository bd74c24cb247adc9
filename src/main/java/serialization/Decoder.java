/*
 * Declares single-value reads of primitives and strings, plus the ways into structures.
 * readNestedReader gives a CompositeDecoder for element-wise reads, and readMessage gives a
 * further Decoder.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.DeserializationStrategy;

public interface Decoder {

    byte readByte();

    void skip();

    double readDouble();

    float readFloat();

    int readLength(SerialDescriptor descriptor);

    Decoder readMessage(SerialDescriptor descriptor);

    /**
     * Delegates the read to the given deserializer instead of reading a primitive directly.
     */
    Object readExtension(DeserializationStrategy deserializer);

    String readString();

    short readShort();

    char readChar();

    boolean readBoolean();

    long readLong();

    CompositeDecoder readNestedReader(SerialDescriptor descriptor);

    int getFieldNumber();

    /**
     * Returns a serializers module, whatever the method's name suggests.
     */
    SerializersModule getNameResolver();

    boolean hasNext();
}
