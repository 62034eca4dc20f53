// Part of the Google Mobile Ads stand-in: the SDK's client broker, which makes ad-loader builders.
package g5;

public final class ClientApiBroker {
    public g0_2 newAdLoaderBuilder() {
        return new g0_2(new c3_2());
    }
}
