// Stand-in for Google Mobile Ads' AdListener (minified z4.c_2); c = onAdFailedToLoad.
package z4;

public abstract class c_2 {
    public abstract void c(j_2 loadAdError);
}
