// Part of the Google Mobile Ads stand-in: where the SDK's feature flags are read, the
// "google_ads_flags" preferences of the app once a context has been given; a flag not set there,
// or read before, has its default.
package j6;

import android.content.Context;
import android.content.SharedPreferences;

public final class FlagStore {
    private volatile SharedPreferences prefs;

    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        }
    }

    /** The flag's value. */
    public Object a(AdFlag flag) {
        SharedPreferences current = prefs;
        return current == null ? flag.defaultValue : current.getBoolean(flag.key, flag.defaultValue);
    }
}
