package r5

/** A delegated property's reference, as the companions list them. */
typealias x_2 = kotlin.reflect.KProperty<*>
