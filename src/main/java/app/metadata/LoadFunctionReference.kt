/*
 * Acts as a two-argument callable reference to MemberDeserializer.loadFunction. invoke forwards
 * the ProtoBuf function to the deserializer passed as the first argument. The name, owner and
 * signature describe that target to reflection.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), (MemberDeserializer, ProtoBuf.Function) -> Any? {
    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): Any? = p0.loadFunction(p1)
    override val name: String get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    /**
     * A JVM method descriptor: one ProtoBuf$Function parameter, returning a
     * SimpleFunctionDescriptor.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}
