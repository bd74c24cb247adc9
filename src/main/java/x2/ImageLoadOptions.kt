/*
 * A single mutable flag, exposed to Java as a plain field through JvmField.
 */
package x2

/** The options of one image load; [allowHardware] allows hardware bitmaps (on unless a caller turns it off). */
class ImageLoadOptions {
    @JvmField var allowHardware: Boolean = true
}
