/*
 * Lets the user choose which installed apps are allowed. When the view is created, it scans
 * installed packages on a background coroutine and keeps those that request INTERNET. It sorts
 * them by label and marks the ones in the stored exclusion list as inactive. The list goes to
 * AppsLoadedAction on the main thread, which fills the shared adapter and shows the list. Search
 * text filters the adapter, and count changes update the summary line. When the fragment is
 * removed, a changed selection is reported to MainFragment through its arguments.
 */
package app.intro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Application
import app.base.BaseFragment
import app.databinding.FragmentAllowedAppsBinding
import app.servers.AppListAdapter
import app.settings.ServersClickListener
import app.settings.PreferenceClickListener
import app.settings.RegionClickListener
import app.settings.RegionModeClickListener
import app.settings.MainActivityClickListener
import app.text.StringTable
import app.vpn.ui.PrefsKeys
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllowedAppsFragment : BaseFragment(),
    TextWatcher, AppListAdapter.OnCountChangedListener {

    private val tag = "AllowedAppsFragment"
    /**
     * Public so that AppsLoadedAction can install the loaded lists and counts. The fragment is
     * passed in as the listener for checked-count changes.
     */
    @JvmField val adapter = AppListAdapter(this)

    override val title: Int get() = R.string.allowed_apps
    override val binding: FragmentAllowedAppsBinding get() = super.binding as FragmentAllowedAppsBinding
    override fun getFragmentTag(): String = tag

    override fun createBinding(): FragmentAllowedAppsBinding =
        FragmentAllowedAppsBinding.inflate(requireActivity().layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvAppsList.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The enable, disable and close buttons get listeners built from this fragment and the
        // value 1. The search bar reports its text edits back to this fragment.
        binding.enableAll.setOnClickListener(ServersClickListener(this, 1))
        binding.disableAll.setOnClickListener(PreferenceClickListener(this, 1))
        binding.searchBar.addTextChangedListener(this)
        binding.enableAllL1.setOnClickListener(RegionClickListener(this, 1))
        binding.disableAllL1.setOnClickListener(RegionModeClickListener(this, 1))
        binding.close.setOnClickListener(MainActivityClickListener(this, 1))

        // Scanning every installed package is slow, so it runs on the Default dispatcher. Results
        // go back to the main thread inside the action.
        CoroutineScope(Dispatchers.Default).launch {
            LoadInstalledAppsAction()()
        }
    }

    /**
     * Close and back both remove this screen and hand back to the main screen: after a change it
     * gets the argument that asks to disconnect while a VPN is active.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val main = parentFragmentManager.findFragmentById(R.id.fragment_container)
        // isRemoving is false when the view is only torn down, for example on rotation, so nothing
        // is written then. An existing arguments Bundle is extended rather than replaced, so its
        // other entries are kept.
        if (isRemoving && adapter.hasChanges && main is MainFragment)
            main.arguments = (main.arguments ?: Bundle()).apply { putBoolean(StringTable.decode(-51021741720993L), true) }
    }

    override fun onCountChanged(activeItems: Int) {
        // The total comes from allApps, the full unfiltered list, so the second number stays fixed
        // while a search narrows the rows shown.
        binding.sActiveApps.text = getString(R.string.active_apps_count, activeItems, adapter.allApps.size)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Android's Filter works off the main thread and publishes its results later, so each
        // keystroke queues a new filtering pass.
        adapter.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {}

    private inner class LoadInstalledAppsAction {
        suspend operator fun invoke() {
            // This is null when the fragment has no host activity. In that case no packages are
            // scanned, and an empty list reaches the check below.
            val manager = hostActivity?.packageManager
            val apps = arrayListOf<Application>()

            if (manager != null) {
                for (i in manager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                    // The app itself is never listed
                    if (i.packageName == "com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android") continue

                    // Packages that request no permissions give a null array and are skipped.
                    val permissions = i.requestedPermissions ?: continue
                    for (permission in permissions) {
                        if (TextUtils.equals(permission, Manifest.permission.INTERNET)) {
                            apps.add(
                                Application(
                                    manager.getApplicationLabel(i.applicationInfo!!).toString(),
                                    i.packageName,
                                    manager.getApplicationIcon(i.applicationInfo!!)
                                )
                            )
                            // Stopping at the first INTERNET match means a package is added only
                            // once.
                            break
                        }
                    }
                }

                // Sorting is case-sensitive by label, so "Zoom" comes before "apple" because
                // uppercase letters compare lower.
                if (apps.size > 1) {
                    Collections.sort(apps, AppNameComparator)
                }

                val excludedApps = PrefsKeys.getExcludedApps()

                // Apps stored in the preferences start out disabled
                if (excludedApps.isNotEmpty()) {
                    for (i in apps) {
                        if (excludedApps.contains(i.packageName))
                            i.isActive = false
                    }
                }
            }

            // The scan can outlast the screen, so views are touched only if the fragment is still
            // attached. Otherwise the result is dropped.
            if (hostActivity != null && isAdded)
                withContext(Dispatchers.Main) {
                    AppsLoadedAction(this@AllowedAppsFragment, apps)()
                }
        }
    }
}
