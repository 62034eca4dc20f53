// Stand-in for Google Mobile Ads' ad-loader builder call (minified g5.j_2): d runs it and returns
// the builder. The stand-in has no network and no mediation adapters, so the ad unit and the
// adapter creator do not change what is built.
package g5;

import android.content.Context;

import j6.vy;

public final class j_2 {
    private final ClientApiBroker broker;

    public j_2(ClientApiBroker broker, Context context, String adUnitId, vy adapterCreator) {
        this.broker = broker;
    }

    public Object d(Context context, boolean useRemote) {
        return broker.newAdLoaderBuilder();
    }
}
