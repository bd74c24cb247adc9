/*
 * Declares the extension fields that attach annotation and value data to Kotlin metadata protobuf
 * messages, and registers them. Each field names the message it extends, its field number, its
 * wire type and the Java class it reads back. registerExtensions must put them into the
 * ExtensionRegistryLite handed to the parser before parsing starts, because fields whose
 * extensions are not registered are not decoded as these extensions.
 */
package app.metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Extensions of the metadata protobuf messages.
 */
public abstract class ProtobufExtensions {

    /**
     * Field 151 on Package holds an int32 and has no default message, unlike the
     * message-typed extensions below.
     */
    public static final GeneratedMessageLite.GeneratedExtension moduleNameExtension = GeneratedMessageLite
        .newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
    /**
     * Repeated Annotation messages on Constructor at number 150. The same number is reused on
     * Class, Function, Property, EnumEntry, ValueParameter, Type and TypeParameter, which is
     * allowed because an extension number only has to be unique within one extended message.
     */
    public static final GeneratedMessageLite.GeneratedExtension constructorAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * The false argument marks these repeated message fields as not packed; message-typed elements
     * are written one at a time in any case.
     */
    public static final GeneratedMessageLite.GeneratedExtension classAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension functionAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Property carries four extensions that are told apart only by number: 150 for the property
     * itself, 152 for its getter, 153 for its setter and 151 for a single Value.
     */
    public static final GeneratedMessageLite.GeneratedExtension propertyAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension propertyGetterAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension propertySetterAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Shares number 151 with no other Property extension, and reads back Annotation.Argument.Value's default
     * instance when absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension enumEntryAnnotation =
        GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);

    /**
     * Extends EnumEntry with a repeated list of Annotation messages at number 150, read back as
     * ProtoBuf.Annotation.
     */
    public static final GeneratedMessageLite.GeneratedExtension compileTimeValue =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension parameterAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Type and TypeParameter each get their own extension with the same number 150, and each reads
     * back a list of Annotation messages.
     */
    public static final GeneratedMessageLite.GeneratedExtension typeAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension typeParameterAnnotation =
        GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Adds each of the twelve extensions to the given registry. Call it on a registry before
     * parsing metadata with it. Any new extension field must be added here as well, or parsing
     * will not return its values.
     */
    public static void registerExtensions(ExtensionRegistryLite registry) {
        registry.add(moduleNameExtension);

        registry.add(constructorAnnotation);
        registry.add(classAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(enumEntryAnnotation);
        registry.add(compileTimeValue);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }
}
