/*
 * Applies a finished app scan to AllowedAppsFragment on the main thread. It puts the list into the
 * fragment's adapter, recounts the active entries, attaches the adapter and replaces the loading
 * views with the list and its count.
 */
package app.intro

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Application
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import android.view.View
import java.util.ArrayList

class AppsLoadedAction(val fragment: AllowedAppsFragment, val apps: ArrayList<Application>) {

    operator fun invoke() {
        fragment.adapter.apps = apps
        // A separate copy, so filtering can replace apps while allApps keeps every entry.
        fragment.adapter.allApps = ArrayList<Application>(apps)

        // Active apps are counted from zero, as the lists are replaced; for example, 3 active out
        // of 10 gives 3 and 10 below.
        fragment.adapter.checkedCount = 0
        for (i in apps) {
            if (i.isActive) {
                fragment.adapter.checkedCount++
            }
        }

        // The adapter is attached only after its lists and count are set.
        fragment.binding.rvAppsList.adapter = fragment.adapter

        fragment.binding.pbLoading.visibility = View.GONE
        fragment.binding.tvLoading.visibility = View.GONE
        fragment.binding.container.visibility = View.VISIBLE
        fragment.binding.sActiveApps.text = fragment.getString(
            R.string.active_apps_count,
            fragment.adapter.checkedCount, apps.size
        )
    }
}
