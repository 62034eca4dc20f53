// Stand-in for Google Mobile Ads' AdView (minified z4.g_2), the banner view.
package z4;

import android.content.Context;

public class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
