package app.norrotro;

import descriptors.DescriptorResult;

import javaclasses.DescriptorSource;

/**
 * Single method producing a DescriptorResult from a DescriptorSource.
 */
public interface DescriptorResolver {
   DescriptorResult resolve(DescriptorSource descriptorSource);
}
