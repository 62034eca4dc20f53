// Stand-in for Google Mobile Ads' LoadAdError (minified z4.j_2). The stand-in SDK loads without a
// network and never fails, so no load error is ever made; the type is what the callbacks declare.
package z4;

public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
