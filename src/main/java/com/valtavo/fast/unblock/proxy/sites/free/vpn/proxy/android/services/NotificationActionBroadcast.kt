package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The actions of a push notification that Messaging shows. Delete removes the stored row (the
 * notification id is its row id) and the notification, then tells the app through the same local
 * broadcast Messaging sends; dismiss (swiped away) keeps the row for the notifications screen.
 */
class NotificationActionBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "delete_notification_action" -> {
                val id = intent.getLongExtra("notif_id", -1L)
                NotificationManagerCompat.from(context).cancel(id.toInt())
                val result = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AppDB.getInstance(context).notificationDao().delete(id)
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent(MainActivity.MESSAGING_NOTIFICATION_ACTION))
                        AppLogger.log("Notification deleted. id=$id")
                    } finally {
                        result.finish()
                    }
                }
            }

            "dismiss_notification_action" -> AppLogger.log("Notification dismissed")
        }
    }
}
