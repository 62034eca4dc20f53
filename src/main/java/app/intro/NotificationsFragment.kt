package app.intro

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.databinding.FragmentNotificationsBinding
import app.servers.NotificationAdapter
import app.settings.InfoClickListener
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The stored push messages, newest first. Opening the list marks them all read; the ones unread
 * until now keep their "new" label while the list is shown.
 */
class NotificationsFragment : BaseFragment() {

    private val notifications = ArrayList<Notification>()

    private val adapter = NotificationAdapter(
        notifications,
        { time ->
            Toast.makeText(requireContext(), DateFormat.getDateTimeInstance().format(Date(time)), Toast.LENGTH_SHORT)
                .show()
        },
        { notification -> delete(notification) }
    )

    override fun createBinding(): ViewBinding =
        FragmentNotificationsBinding.inflate(requireActivity().layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as FragmentNotificationsBinding
        binding.notificationsList.adapter = adapter
        binding.close.setOnClickListener(InfoClickListener(this, 2))

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val dao = AppDB.getInstance(requireContext()).notificationDao()
            val stored = dao.getAll()
            dao.markAllRead()
            withContext(Dispatchers.Main) {
                notifications.clear()
                notifications.addAll(stored)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Deletes the stored row and its system notification, then drops it from the list.
     */
    private fun delete(notification: Notification) {
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            AppDB.getInstance(context).notificationDao().delete(notification.id)
            NotificationManagerCompat.from(context).cancel(notification.id.toInt())
            withContext(Dispatchers.Main) {
                val position = notifications.indexOf(notification)
                if (position >= 0) {
                    notifications.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        }
    }
}
