// Stand-in for Google Mobile Ads' AdLoadCallback (minified j5.b_2): B = onAdLoaded, z =
// onAdFailedToLoad.
package j5;

public abstract class b_2<T> {
    public abstract void B(T ad);

    public abstract void z(z4.j_2 error);
}
