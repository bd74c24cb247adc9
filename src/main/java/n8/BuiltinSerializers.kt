/*
 * A fixed lookup table from each built-in type's class to its serializer, built once when the
 * object is first used. Lookups go by exact class, so a class that is not listed, such as a user
 * type or Array<Int>, gives null, and the primitive arrays map to their own array serializers, not
 * to element serializers.
 */
package n8

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.KClass

/** The serializers of the built-in types, by class. */
object BuiltinSerializers {
    /**
     * Values are typed KSerializer<*>, so a caller casts the result to the serializer of the class
     * it looked up.
     */
    @JvmField
    val byClass: Map<KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(),
        Char::class to Char.serializer(),
        CharArray::class to kotlinx.serialization.builtins.CharArraySerializer(),
        Double::class to Double.serializer(),
        DoubleArray::class to kotlinx.serialization.builtins.DoubleArraySerializer(),
        Float::class to Float.serializer(),
        FloatArray::class to kotlinx.serialization.builtins.FloatArraySerializer(),
        Long::class to Long.serializer(),
        LongArray::class to kotlinx.serialization.builtins.LongArraySerializer(),
        Int::class to Int.serializer(),
        IntArray::class to kotlinx.serialization.builtins.IntArraySerializer(),
        Short::class to Short.serializer(),
        ShortArray::class to kotlinx.serialization.builtins.ShortArraySerializer(),
        Byte::class to Byte.serializer(),
        ByteArray::class to kotlinx.serialization.builtins.ByteArraySerializer(),
        Boolean::class to Boolean.serializer(),
        BooleanArray::class to kotlinx.serialization.builtins.BooleanArraySerializer(),
        Unit::class to Unit.serializer(),
    )
}
