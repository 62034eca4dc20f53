package app.servers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the notification of the holder's current row to the adapter's delete callback.
 */
class DeleteClickListener(
    private val holder: NotificationAdapter.NotificationViewHolder,
    private val adapter: NotificationAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.onDeleteClick(adapter.notifications[position])
        }
    }
}
