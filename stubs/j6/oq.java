// Stand-in for Google Mobile Ads' ad-loader flags (minified j6.oq): c = background loading allowed.
package j6;

public final class oq {
    public static final AdFlag c = new AdFlag("gads:ad_loader:background_load", false);

    private oq() {
    }
}
