// Stand-in for Play In-App Update's AppUpdateInfo (minified d8.a_2): a = updateAvailability
// (1 = no update available, 2 = update available); a(options) = the intent that starts the update
// flow for those options, null when there is none.
package d8;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    private final PendingIntent updateIntent;

    a_2(int availability, PendingIntent updateIntent) {
        this.a = availability;
        this.updateIntent = updateIntent;
    }

    public PendingIntent a(c_2 options) {
        return updateIntent;
    }
}
