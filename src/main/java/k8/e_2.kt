package k8

import kotlin.reflect.KClass

/** A polymorphic value's base class ([a_3]) and the annotations of its descriptor ([b]). */
class e_2(@JvmField val a_3: KClass<*>, @JvmField val b: List<Annotation> = emptyList())
