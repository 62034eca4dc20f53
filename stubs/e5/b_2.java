// Stand-in for Google Mobile Ads' InitializationStatus (minified e5.b_2). The stand-in SDK has no
// mediation adapters, so the status carries nothing.
package e5;

public final class b_2 {
}
