package serialization;

import descriptor.SerialDescriptor;

import internal.ElementDescriptor;

import naming.NameResolver;

import serializers.Deserializer;
import serializers.KSerializer;

/**
 * Reads the elements of one structured value. Each read names the element by its descriptor and
 * its index within that descriptor. Byte, char, short and nested reads take an ElementDescriptor
 * instead of a SerialDescriptor.
 */
public interface CompositeDecoder {
    boolean readBoolean(SerialDescriptor descriptor, int index);

    byte readByte(ElementDescriptor descriptor, int index);

    char readChar(ElementDescriptor descriptor, int index);

    double readDouble(SerialDescriptor descriptor, int index);

    Object readExtensionObject(SerialDescriptor descriptor, int index, Deserializer deserializer,
                               Object previousValue);

    float readFloat(SerialDescriptor descriptor, int index);

    NameResolver getNameResolver();


    int readInt(SerialDescriptor descriptor, int index);

    long readLong(SerialDescriptor descriptor, int index);

    Decoder readNested(ElementDescriptor descriptor, int index);

    void skipMessage(SerialDescriptor descriptor);

    Object readRepeated(SerialDescriptor descriptor, int index, KSerializer deserializer,
                        Object previousValue);

    short readShort(ElementDescriptor descriptor, int index);

    String readString(SerialDescriptor descriptor, int index);

    void reset();

    int computeSize(SerialDescriptor descriptor);
}
