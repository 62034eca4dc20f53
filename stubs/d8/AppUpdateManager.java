// Stand-in for Play In-App Update's AppUpdateManager (not served here): the store has no update
// for this app, so the update info says none is available; b = startUpdateFlowForResult, which
// starts the info's update intent, if any, and tells whether it did.
package d8;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public final class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<a_2> getAppUpdateInfo() {
        return new Task<>(new a_2(1, null));
    }

    public boolean b(a_2 info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent intent = info.a(c_2.c(appUpdateType));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
