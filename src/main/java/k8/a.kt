package k8

import kotlinx.serialization.KSerializer

/**
 * The serializers that a descriptor is built from: a contextual value's fallback serializer ([b]),
 * or the first, second and third parts of a triple ([b], [d], [e]).
 */
class a(@JvmField val b: KSerializer<*>, @JvmField val d: Any? = null, @JvmField val e: Any? = null)
