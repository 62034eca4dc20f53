package app.intro

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Seeds the main screen with the number of stored notifications. The count is read on the
 * calling (IO) dispatcher and shown on Main while the view still exists.
 */
class ViewSetupTask(val fragment: MainFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = AppDB.getInstance(fragment.requireContext()).notificationDao().count()
        withContext(Dispatchers.Main) {
            if (fragment.view != null) NotificationsCountAction(fragment, count)()
        }
    }
}
