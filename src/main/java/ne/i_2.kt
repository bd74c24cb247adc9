package ne

/** The journal state of a disk cache: [t] is set once writing its journal failed. */
class i_2 {
    @JvmField
    var t: Boolean = false
}
