package animation;

import java.util.Collections;
import java.util.List;

/**
 * An animation over a list of keyframes, which it keeps as an unmodifiable view.
 */
public abstract class KeyframeAnimation {
    public final List<?> keyframes;

    protected KeyframeAnimation(List<?> keyframes) {
        this.keyframes = Collections.unmodifiableList(keyframes);
    }
}
