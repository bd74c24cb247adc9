package k8

import kotlin.reflect.KClass

/** A polymorphic value's base class and the annotations of its descriptor. */
class PolymorphicSerializerInfo(@JvmField val baseClass: KClass<*>, @JvmField val annotations: List<Annotation> = emptyList())
