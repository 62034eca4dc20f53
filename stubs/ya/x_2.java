// Stand-in for Firebase Cloud Messaging's RemoteMessage (minified ya.x_2): x = the message's data,
// y = its notification part, null until made from the data; b_2 = RemoteMessage.Notification
// (a = title, b = body).
package ya;

import android.content.res.Resources;
import android.os.Bundle;

public final class x_2 {
    public final Bundle x;
    public b_2 y;

    public x_2(Bundle data) {
        this.x = data;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        /** The stand-in carries no localisation keys, so the resources are not consulted. */
        public b_2(p2.b_2 params, Resources resources) {
            this.a = params.getString(p2.b_2.KEY_TITLE);
            this.b = params.getString(p2.b_2.KEY_BODY);
        }
    }
}
