package x2

/** The options of one image load; [r] allows hardware bitmaps (on unless a caller turns it off). */
class h_2 {
    @JvmField var r: Boolean = true
}
