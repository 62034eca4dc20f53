/*
 * Registered as the video callback for native ads; it keeps no state.
 */
package app.ads;

import z4.p_2;

public class NativeAdVideoListener extends p_2.a_2 {

    public NativeAdVideoListener(NativeAdLoader owner) {
    }

    @Override
    public void a() {
    }
}
