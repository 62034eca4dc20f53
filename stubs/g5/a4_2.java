// Stand-in for Google Mobile Ads' request converter (minified g5.a4_2): turns a request into the
// one the loader serves, for a context.
package g5;

import android.content.Context;

import a6.n_2;

public final class a4_2 {
    public static final a4_2 a = new a4_2();

    public k2_2 a(Context context, k2_2 request) {
        n_2.i(context, "Context cannot be null.");
        return request;
    }
}
