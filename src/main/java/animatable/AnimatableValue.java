package animatable;

import java.util.List;

import animation.KeyframeAnimation;

/**
 * A value given as a list of keyframes, from which an animation of it is made.
 */
public interface AnimatableValue {
    KeyframeAnimation create();

    List<?> getList();

    boolean isSingleValue();
}
