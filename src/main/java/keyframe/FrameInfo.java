/*
 * A plain mutable holder: the frame range, the start and end values, and three kinds of progress.
 */
package keyframe;

/** Where an animation is when a value callback is asked for its value. */
public final class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
