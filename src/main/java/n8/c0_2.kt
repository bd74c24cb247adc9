package n8

/** The annotations ([d]) of an object's descriptor. */
class c0_2(@JvmField val d: List<Annotation>)
