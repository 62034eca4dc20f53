/*
 * Binds a list of notifications into card rows that show the title, the body and the time since
 * each was received. Unread items have their title wrapped in the new_notification string. Clicks
 * on a row's delete button go to a DeleteClickListener that receives the holder and this adapter.
 * This file never calls onTimeClick or onDeleteClick itself.
 */
package app.servers

import android.view.LayoutInflater

import android.view.ViewGroup

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import androidx.cardview.widget.CardView

import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification

import org.ocpsoft.prettytime.PrettyTime

import java.util.Date

import java.util.Locale

import base.BaseViewHolder

import databinding.ItemNotificationBinding

/**
 * The list is kept by reference, not copied, so getItemCount and binding always read its current
 * contents.
 */
class NotificationAdapter(
    val notifications: ArrayList<Notification>,
    val onTimeClick: (Long) -> Unit,
    val onDeleteClick: (Notification) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as NotificationViewHolder
        val notification = notifications[position]
        // Read items show the plain title; unread ones pass the title as the single format
        // argument to R.string.new_notification.
        holder.binding.title.text = if (notification.read) notification.title
        else (holder.resources).getString(R.string.new_notification, notification.title)
        holder.binding.body.text = notification.body
        // Date takes receiveTime as epoch milliseconds, and PrettyTime formats it relative to now
        // in the device locale, e.g. five minutes ago gives something like "5 minutes ago". The
        // text is set only at bind time and does not update until the row is bound again.
        holder.binding.received.text = PrettyTime(Locale.getDefault())
            .format(Date(notification.receiveTime))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(parent)
    }

    inner class NotificationViewHolder(group: ViewGroup) : BaseViewHolder<ItemNotificationBinding>(
        bindNotificationItem(group)
    ) {
        /**
         * The listener is attached once for each holder, not on every bind, and gets the holder
         * and the adapter rather than a fixed position.
         */
        init {
            (binding).delete.setOnClickListener(DeleteClickListener(this, this@NotificationAdapter))
        }
    }

    /**
     * Each missing view throws NullPointerException with its resource name. The root must be a
     * CardView.
     */
    private fun bindNotificationItem(group: ViewGroup): ItemNotificationBinding {
        val rootView = LayoutInflater.from(group.context).inflate(R.layout.item_notification, group, false)
        val body = ViewBindings.findChildViewById(rootView, R.id.body) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.body)
                )
            )
        val delete = ViewBindings.findChildViewById(rootView, R.id.delete) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.delete)
                )
            )
        val received = ViewBindings.findChildViewById(rootView, R.id.received) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.received)
                )
            )
        val title = ViewBindings.findChildViewById(rootView, R.id.title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.title)
                )
            )
        return ItemNotificationBinding(rootView as CardView, body, delete, received, title)
    }
}
