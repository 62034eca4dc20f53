// Stand-in for Play In-App Update's AppUpdateManagerFactory (not served here).
package d8;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
