package keyframes;

/**
 * One keyframe of an animated value; static when its value does not change over the keyframe.
 */
public interface Keyframe {
    boolean isStatic();
}
