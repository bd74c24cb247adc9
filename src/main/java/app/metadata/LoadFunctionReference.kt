package app.metadata

import app.deserialization.MemberDeserializer
import app.proto.ProtoFunction
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to MemberDeserializer.loadFunction taking the receiver and the proto; arity 2
 * counts both.
 */
object LoadFunctionReference : FunctionReference(2), (MemberDeserializer, ProtoFunction) -> Any? {
    override fun invoke(p0: MemberDeserializer, p1: ProtoFunction): Any? = p0.loadFunction(p1)
    override fun getName(): String = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    /**
     * JVM descriptor reported for reflection; it must match the real parameter and return types of
     * loadFunction.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}
