// Stand-in for Google Mobile Ads' client singleton (minified g5.p_2): f = the instance, b = its
// broker.
package g5;

public final class p_2 {
    public static final p_2 f = new p_2();

    public final ClientApiBroker b = new ClientApiBroker();
}
