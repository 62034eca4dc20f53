// Stand-in for Google Mobile Ads' VideoOptions (minified z4.q_2) and its Builder (z4.q_2.a_2).
package z4;

public final class q_2 {
    /** startMuted. */
    public final boolean a;

    public q_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        boolean a = true;
    }
}
