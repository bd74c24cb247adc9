/*
 * Declares the element-by-element read side of a structured decoding scheme: typed reads of single
 * elements, nested and repeated elements, and calls to skip, reset and size a message. A Decoder
 * hands one out through readNestedReader, and readNested hands back a Decoder for one element.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;

/**
 * Reads the elements of one structured value. Each read names the element by its descriptor and
 * its index within that descriptor.
 */
public interface CompositeDecoder {
    boolean readBoolean(SerialDescriptor descriptor, int index);

    byte readByte(SerialDescriptor descriptor, int index);

    char readChar(SerialDescriptor descriptor, int index);

    double readDouble(SerialDescriptor descriptor, int index);

    /**
     * The deserializer decides how the element is read, and previousValue is passed along to it
     * with the descriptor and index.
     */
    Object readExtensionObject(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer,
                               Object previousValue);

    float readFloat(SerialDescriptor descriptor, int index);

    /**
     * Gives the serializers module that is available to element deserializers, despite the
     * method's name.
     */
    SerializersModule getNameResolver();


    int readInt(SerialDescriptor descriptor, int index);

    long readLong(SerialDescriptor descriptor, int index);

    /**
     * Returns a single-value Decoder for the element, as opposed to the element-wise reader that
     * Decoder.readNestedReader returns.
     */
    Decoder readNested(SerialDescriptor descriptor, int index);

    void skipMessage(SerialDescriptor descriptor);

    /**
     * Reads a repeated element through the given serializer, with previousValue supplied
     * alongside.
     */
    Object readRepeated(SerialDescriptor descriptor, int index, KSerializer deserializer,
                        Object previousValue);

    short readShort(SerialDescriptor descriptor, int index);

    String readString(SerialDescriptor descriptor, int index);

    void reset();

    int computeSize(SerialDescriptor descriptor);
}
