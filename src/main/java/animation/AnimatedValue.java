package animation;

/** A fixed value that an animation's value callback hands out. */
public interface AnimatedValue {
}
