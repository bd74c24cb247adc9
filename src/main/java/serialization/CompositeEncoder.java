package serialization;

import descriptor.SerialDescriptor;

import serializers.KSerializer;

/**
 * Writes the elements of a message opened with Encoder.beginMessage. endMessage takes that
 * message's descriptor.
 */
public interface CompositeEncoder {

    void endMessage(SerialDescriptor descriptor);

    void writeRepeated(SerialDescriptor descriptor, int index, KSerializer serializer,
                       Object elements);

    boolean shouldWrite(SerialDescriptor descriptor);
}
