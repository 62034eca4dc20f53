package app.ads;

import e5.b_2;
import e5.c_2;

/**
 * A shared stateless instance whose callback ignores the status.
 */
public final class NoOpListener implements c_2 {
	public static final NoOpListener INSTANCE = new NoOpListener();

	@Override
	public final void a(b_2 status) {
	}
}
