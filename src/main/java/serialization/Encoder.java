/*
 * Declares single-value writes of primitives, strings and null, plus the ways into structures.
 * beginMessage returns the CompositeEncoder for a descriptor's elements, and beginGroup returns
 * another Encoder.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.KSerializer;

public interface Encoder {

    CompositeEncoder beginMessage(SerialDescriptor descriptor);

    void writeNull();

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeChar(char value);

    void writeDouble(double value);

    void writeFloat(float value);

    Encoder beginGroup(SerialDescriptor descriptor);

    /**
     * Hands the value to the given serializer so that it writes the value through this encoder.
     */
    void writeExtension(KSerializer serializer, Object value);

    SerializersModule getNameResolver();

    void writeInt(int value);

    void writeLong(long value);

    void writeShort(short value);

    void writeString(String value);

    /**
     * Takes the same descriptor and index pair that the CompositeDecoder reads use to name an
     * element.
     */
    void writeTag(SerialDescriptor descriptor, int index);
}
