// Stand-in for Google Mobile Ads' mediation adapter creator (minified j6.vy). The stand-in SDK has
// no mediation adapters to create.
package j6;

public final class vy {
}
