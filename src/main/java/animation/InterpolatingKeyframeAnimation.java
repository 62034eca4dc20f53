package animation;

import java.util.List;

/**
 * An animation whose value moves from keyframe to keyframe.
 */
public final class InterpolatingKeyframeAnimation extends KeyframeAnimation {
    public InterpolatingKeyframeAnimation(List<?> keyframes) {
        super(keyframes);
    }
}
