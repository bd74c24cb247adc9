package n8

/** The annotations of an object's descriptor. */
class ObjectDescriptorAnnotations(@JvmField val annotations: List<Annotation>)
