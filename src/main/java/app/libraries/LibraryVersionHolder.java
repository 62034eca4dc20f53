/*
 * The list-based methods act as an AnimatableValue over keyframes, while the int constructor and
 * getUnmodifiableSet act as the shared version registry that LibraryVersionFactory stores in
 * INSTANCE.
 */
package app.libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import animatable.AnimatableValue;
import animation.InterpolatingKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.StaticKeyframeAnimation;
import keyframes.Keyframe;

// Holds either a keyframe list or a set of registered library versions.
@SuppressWarnings({"unchecked", "rawtypes"})
public class LibraryVersionHolder implements AnimatableValue {
	
	public static volatile LibraryVersionHolder INSTANCE;
	public Object value;

	public LibraryVersionHolder(List value) {
		this.value = value;
	}

	@Override
	public KeyframeAnimation create() {
		// Requires a non-empty list; the first keyframe alone decides between a static and an
		// interpolating animation.
		if (((Keyframe) ((List) value).get(0)).isStatic()) {
			return new StaticKeyframeAnimation((List) value);
		}
		return new InterpolatingKeyframeAnimation((List) value);
	}

	@Override
	public List getList() {
		return (List) value;
	}

	@Override
	public boolean isSingleValue() {
		return ((List) value).size() == 1 && ((Keyframe) ((List) value).get(0)).isStatic();
	}

	public LibraryVersionHolder(int i) {
		// Any value but 2 creates an empty HashSet; with 2, value stays null.
		if (i != 2) {
			value = new HashSet<>();
		}
	}

	public Set<LibraryVersion> getUnmodifiableSet() {
		Set<LibraryVersion> set = (Set<LibraryVersion>) value;
		// The wrapper is a live view, so later additions to the set show through it.
		synchronized (set) {
			return Collections.unmodifiableSet(set);
		}
	}
}
