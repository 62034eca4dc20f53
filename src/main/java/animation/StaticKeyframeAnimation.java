package animation;

import java.util.List;

/**
 * An animation whose keyframes hold one unchanging value.
 */
public final class StaticKeyframeAnimation extends KeyframeAnimation {
    public StaticKeyframeAnimation(List<?> keyframes) {
        super(keyframes);
    }
}
