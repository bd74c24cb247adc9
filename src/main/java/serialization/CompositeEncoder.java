/*
 * Declares the write side of one structured value. Encoder.beginMessage returns one of these for a
 * descriptor.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

public interface CompositeEncoder {

    void endMessage(SerialDescriptor descriptor);

    /**
     * Writes a whole repeated element in one call, using the given serializer.
     */
    void writeRepeated(SerialDescriptor descriptor, int index, KSerializer serializer,
                       Object elements);

    boolean shouldWrite(SerialDescriptor descriptor);
}
