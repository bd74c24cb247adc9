package app.norrotro;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

/**
 * Single method producing a ClassDescriptor from a JavaClass.
 */
public interface DescriptorResolver {
   ClassDescriptor resolve(JavaClass descriptorSource);
}
