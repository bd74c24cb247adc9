// Stand-in for the blur algorithm of the BlurView library (not on Maven Central): names how a blur
// view would blur what lies behind it; the BlurView stand-in draws no blur.
package blur;

/**
 * Empty here, unlike BlurView's interface, which declares blurring methods.
 */
public interface BlurAlgorithm {
}
