/*
 * Shows a filterable list of app models with a check mark per row and keeps a stored set of
 * excluded package names in step with the user's choices. allApps holds every app and apps holds
 * the rows on screen; the filter rebuilds apps from allApps by case-insensitive name match. Row
 * taps, selectAll and deselectAll change isActive, write the excluded set through PrefsKeys,
 * update checkedCount and report the new count to listener. Nothing here fills allApps or sets the
 * starting checkedCount, so both begin empty or zero.
 */
package app.servers

import android.view.LayoutInflater

import android.view.View

import android.view.ViewGroup

import android.widget.Filter

import android.widget.Filterable

import android.widget.ImageView

import android.widget.LinearLayout

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Application

import app.vpn.ui.PrefsKeys

import java.util.Locale

import base.BaseViewHolder

import databinding.ItemAppsUsingBinding

class AppListAdapter(
    val listener: OnCountChangedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Rows on screen. publishResults clears this list and refills it in place, so it must be a
     * different object from allApps, or clearing it would also empty the source.
     */
    var apps: ArrayList<Application> = ArrayList<Application>()
    /**
     * Full list. The filter reads it, and selectAll and deselectAll change every entry, including
     * rows the current filter hides.
     */
    var allApps: ArrayList<Application> = ArrayList<Application>()
    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val query = constraint.toString()
                .lowercase(Locale.ROOT)
                .trim()
            var filteredList: MutableList<Application> = ArrayList<Application>()
            // A blank query, once trimmed, yields allApps itself rather than a copy;
            // publishResults then copies its items into apps.
            if (query.isEmpty()) {
                filteredList = allApps
            } else {
                allApps.forEach { application ->
                    val applicationName = application.name
                        .lowercase(Locale.ROOT)
                    // Substring match on lowercased text, e.g. " Ma " becomes "ma" and matches
                    // "Camera".
                    if (applicationName.contains(query)) {
                        filteredList.add(application)
                    }
                }
            }
            val results = Filter.FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence, filterResults: Filter.FilterResults) {
            // The list object stays the same and only its contents change, so the adapter keeps
            // pointing at one list.
            apps.clear()
            apps.addAll(filterResults.values as List<Application>)
            notifyDataSetChanged()
        }
    }
    var hasChanges: Boolean = false
    var checkedCount: Int = 0

    inner class AppViewHolder(group: ViewGroup) : BaseViewHolder<ItemAppsUsingBinding>(
        bindAppItem(group)
    ), View.OnClickListener {

        init {
            binding.linearLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The stored set holds the package names of inactive apps. Activating removes a name,
            // deactivating adds it, and a new set is written back after the toggle.
            val set: HashSet<String> = HashSet(PrefsKeys.getExcludedApps())
            val pos = adapterPosition
            // The position is NO_POSITION while the row is not laid out or is being removed, and
            // the tap is then dropped.
            if (pos == RecyclerView.NO_POSITION) return
            // apps holds the same objects as allApps, so this change is also seen through the full
            // list.
            val model = apps[pos]
            if (!model.isActive) {
                model.isActive = true
                binding.checkimage.setImageResource(R.drawable.usa_ic_region_selected)
                set.remove(model.packageName)
                // checkedCount counts active apps across the full list, not only the visible rows.
                listener.onCountChanged(++checkedCount)
            } else {
                model.isActive = false
                binding.checkimage.setImageResource(R.drawable.usa_ic_region_normal)
                set.add(model.packageName)
                listener.onCountChanged(--checkedCount)
            }
            // Only row taps set this flag; selectAll and deselectAll leave it unchanged.
            hasChanges = true
            PrefsKeys.setExcludedApps(set)
            // Rebinding makes onBindViewHolder apply the check image again from the new isActive.
            notifyItemChanged(pos)
        }
    }

    /**
     * Marks every app inactive and stores every package name as excluded, e.g. three apps give a
     * three-name set and a count of 0.
     */
    fun deselectAll() {
        val set = HashSet<String>()
        allApps.forEach { app ->
            app.isActive = false
            set.add(app.packageName)
        }
        notifyDataSetChanged()
        PrefsKeys.setExcludedApps(set)
        checkedCount = 0
        listener.onCountChanged(0)
    }

    fun selectAll() {
        allApps.forEach { app ->
            app.isActive = true
        }
        notifyDataSetChanged()
        // SharedPreferences treats putStringSet with null as removing the key, so after this call
        // no app is excluded.
        PrefsKeys.getPrefs().edit().putStringSet(PrefsKeys.excludedAppsKey, null).apply()
        // Counts the full list whatever the filter shows, e.g. 40 apps with 5 visible still
        // reports 40.
        checkedCount = allApps.size
        listener.onCountChanged(checkedCount)
    }

    override fun getFilter(): Filter {
        return this.filter
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AppViewHolder.
        val bindView = holder as AppViewHolder
        val app = apps[position]
        bindView.binding.icon.setImageDrawable(app.icon)
        bindView.binding.appName.text = app.name
        if (app.isActive)
            bindView.binding.checkimage.setImageResource(R.drawable.usa_ic_region_selected)
        else
            bindView.binding.checkimage.setImageResource(R.drawable.usa_ic_region_normal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppViewHolder(parent)
    }

    /**
     * Each lookup throws NullPointerException naming the missing resource. The root must be a
     * ConstraintLayout or the cast throws. inflate gets false because RecyclerView attaches the
     * view itself.
     */
    private fun bindAppItem(group: ViewGroup): ItemAppsUsingBinding {
        val rootview = LayoutInflater.from(group.context).inflate(R.layout.item_apps_using, group, false)
        val appName = ViewBindings.findChildViewById(rootview, R.id.app_name) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootview.resources.getResourceName(R.id.app_name)
                )
            )
        val checkimage = ViewBindings.findChildViewById(rootview, R.id.checkimage) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootview.resources.getResourceName(R.id.checkimage)
                )
            )
        val imgOfAppSelection = ViewBindings.findChildViewById(rootview, R.id.icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootview.resources.getResourceName(R.id.icon)
                )
            )
        val linearLayout = ViewBindings.findChildViewById(rootview, R.id.linearLayout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootview.resources.getResourceName(R.id.linearLayout)
                )
            )
        return ItemAppsUsingBinding(rootview as ConstraintLayout,appName,checkimage,imgOfAppSelection,linearLayout)
    }

    /**
     * Declared as a fun interface so a lambda can serve as the listener; it receives the count
     * after each change.
     */
    fun interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }
}
