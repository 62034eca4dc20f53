// Stand-in for Google Mobile Ads' AdLoader (minified z4.d_2): a = the request builder, b = the
// context, c = the loader that serves the requests.
package z4;

import android.content.Context;

import g5.a4_2;
import g5.b3_2;

public final class d_2 {
    public final a4_2 a;
    public final Context b;
    public final b3_2 c;

    public d_2(Context context, b3_2 loader, a4_2 requests) {
        this.a = requests;
        this.b = context;
        this.c = loader;
    }
}
