package app.metadata2;

import proto.ScopedStatement;
import proto.EnumEntry;
import proto.Property;
import proto.Message;
import proto.Constructor;
import proto.Scope;
import proto.Type;
import proto.TypeParameter;
import proto.Resolver;
import proto.Function;
import proto.TypeTable;

import protobuf.Extension;
import protobuf.FieldType;
import protobuf.Renderer2;
import protobuf.Listener;

/**
 * Extensions of the metadata protobuf messages.
 */
public abstract class ProtobufExtensions {

    /**
     * Field 151 on ScopedStatement holds an int32 and has no default message, unlike the
     * message-typed extensions below.
     */
    public static final Extension moduleNameExtension = Listener
        .newExtensionWithDefault(ScopedStatement.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
    /**
     * Number 150 is reused across several containing messages; extension numbers only need to be
     * unique per extended message.
     */
    public static final Extension constructorAnnotation =
        Listener.newExtension(Constructor.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension classAnnotation =
        Listener.newExtension(Scope.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension functionAnnotation =
        Listener.newExtension(Function.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension propertyAnnotation =
        Listener.newExtension(Property.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    /**
     * Getter and setter annotations use 152 and 153 so they do not clash with 150 and 151 on
     * Property.
     */
    public static final Extension propertyGetterAnnotation =
        Listener.newExtension(Property.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, Message.class);

    public static final Extension propertySetterAnnotation =
        Listener.newExtension(Property.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, Message.class);

    /**
     * Shares number 151 with no other Property extension, and reads back EnumEntry's default
     * instance when absent.
     */
    public static final Extension enumEntryAnnotation =
        Listener.newExtensionWithDefault(Property.DEFAULT_INSTANCE, EnumEntry.DEFAULT_INSTANCE, EnumEntry.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, EnumEntry.class);

    public static final Extension compileTimeValue =
        Listener.newExtension(TypeTable.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension parameterAnnotation =
        Listener.newExtension(Resolver.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension typeAnnotation =
        Listener.newExtension(Type.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    public static final Extension typeParameterAnnotation =
        Listener.newExtension(TypeParameter.DEFAULT_INSTANCE, Message.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, Message.class);

    /**
     * Every extension must be added here, or parsing through this registry leaves its fields as
     * unknown data.
     */
    public static void registerExtensions(Renderer2 registry) {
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
