// Stand-in for Firebase Cloud Messaging's NotificationParams (minified p2.b_2): reads the
// notification part of a message's data, under FCM's data keys ("gcm.n.e" = "1" marks a
// notification message; "gcm.n.title", "gcm.n.body"). v = isNotification.
package p2;

import android.os.Bundle;

public final class b_2 {
    public static final String KEY_ENABLED = "gcm.n.e";
    public static final String KEY_TITLE = "gcm.n.title";
    public static final String KEY_BODY = "gcm.n.body";

    private final Bundle data;

    public b_2(Bundle data) {
        this.data = data;
    }

    public static boolean v(Bundle data) {
        return "1".equals(data.getString(KEY_ENABLED));
    }

    public String getString(String key) {
        return data.getString(key);
    }
}
