/*
 * Shows a list of servers as rows, each with a flag, a country name or "auto" title, a city
 * subtitle and a selected or normal background. A tap goes through the click listener set once in
 * each holder's init, and a long press through a listener set on each bind and cleared in
 * onViewRecycled; both hand the row's server to onServerSelected. The servers list is public and
 * is filled from outside, so whoever changes it must also notify the adapter. The highlighted row
 * is the one whose id matches AppState.selectedServer, and selectedPosition is checked only when
 * no server is selected.
 */
package app.servers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import base.BaseViewHolder

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.databinding.ItemServerBinding

import app.vpn.ui.PrefsKeys
import state.AppState
import app.country.CountryHelper

class ServersAdapter(
    private val context: Context,
    val onServerSelected: (Server) -> Unit
) : RecyclerView.Adapter<ServersAdapter.ServerViewHolder>() {

    /**
     * Backing list for every row; getItemCount and both listeners index into it by position.
     */
    val servers = ArrayList<Server>()
    /**
     * Read once when the adapter is built, then passed to CountryHelper for every title, so later
     * changes to the stored value don't show until a new adapter is made.
     */
    val countryNames = PrefsKeys.getLastCountry()
    private var lastPosition: Int = 0

    init {
        IconicsDrawable(context, FontAwesome.Icon.faw_server).apply {
            sizeDp = 14
            colorInt = ContextCompat.getColor(this@ServersAdapter.context, R.color.white)
        }
    }

    /**
     * -1 means no row; it is consulted only while AppState.selectedServer is null.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return this.servers.size
    }

    override fun onBindViewHolder(holder: ServerViewHolder, i: Int) {
        val server = this.servers[i]
        // Captures the server bound here, so the listener is replaced on every bind.
        holder.itemView.setOnLongClickListener(
            View.OnLongClickListener {
                onServerSelected(server)
                true
            }
        )
        val imageView = holder.binding.flag
        // The flash icon is the base that getFlagDrawable works from; if it can't be loaded, the
        // image is set to null.
        val drawable = ContextCompat.getDrawable(holder.context, R.drawable.flash_icon)
        imageView.setImageDrawable(
            drawable?.let {
                server.getFlagDrawable(context, it)
            }
        )
        val currentServer = AppState.selectedServer
        if (currentServer != null) {
            // Matching by id rather than by position keeps the highlight on the same server if the
            // list is reordered.
            if (currentServer.getId() == servers[i].getId()) {
                holder.binding.selectTab.background =
                    context.resources.getDrawable(R.drawable.usa_ic_region_selected)
            } else {
                holder.binding.selectTab.background =
                    context.resources.getDrawable(R.drawable.usa_ic_region_normal)
            }
        } else if (selectedPosition == i) {
            holder.binding.selectTab.background =
                context.resources.getDrawable(R.drawable.usa_ic_region_selected)
        } else {
            holder.binding.selectTab.background =
                context.resources.getDrawable(R.drawable.usa_ic_region_normal)
        }
        if (server.isAuto()) {
            holder.binding.title.text = holder.resources.getString(R.string.auto)
        } else {
            holder.binding.title.text = CountryHelper.getCountryName(countryNames, server.getCountryCode())
            // Duration and ping are read but not shown
            server.getFreeConnectDuration()
            if (server.getPing() != 0L &&
                server.getPing() != -1L && server.getPing() <= 500L
            ) {
                server.getPing()
            }
        }

        // Hidden for a blank city, but the text is still set below; a city of " Oslo " shows as
        // "(Oslo)".
        holder.binding.subtitle.visibility =
            if (server.getCity().isBlank()) View.GONE else View.VISIBLE
        val sb = StringBuilder()
        sb.append("(")
        sb.append(server.getCity().trim().toString())
        sb.append(")")
        holder.binding.subtitle.text = sb.toString()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ServerViewHolder {
        return ServerViewHolder(viewGroup)
    }


    override fun onViewRecycled(holder: ServerViewHolder) {
        // Drops the captured server so a recycled view can't long-press the old row; the tap
        // listener stays because it reads the position when clicked.
        holder.itemView.setOnLongClickListener(null)
        super.onViewRecycled(holder)
    }

    inner class ServerViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<ItemServerBinding>(
            ItemServerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup, false
            )
        ) {

        /**
         * Set once per holder. The position is read at click time, so the click follows whatever
         * the row was last bound to; a row with no position (being removed) ignores it.
         */
        init {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onServerSelected(servers[adapterPosition])
            }
        }
    }
}
