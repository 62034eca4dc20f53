// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (minified e5.c_2); a =
// onInitializationComplete.
package e5;

public interface c_2 {
    void a(b_2 status);
}
