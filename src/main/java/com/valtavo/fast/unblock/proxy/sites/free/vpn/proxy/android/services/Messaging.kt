/*
 * Receives push messages and stores each one that has a title and body as a Notification row. It
 * then posts a system notification and tells MainActivity through a local broadcast. The database
 * row id drives the rest: it becomes the notification id, the request code of the delete action
 * and the notif_id extra sent to NotificationActionBroadcast. The work after the checks runs on an
 * IO coroutine, so onMessageReceived returns before the insert and the notification are finished.
 * Token changes are only logged.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.Application
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import ya.x_2

class Messaging : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: x_2) {
        // Builds the notification part of the message from its data bundle when it is missing
        if (remoteMessage.y == null && p2.b_2.v(remoteMessage.x)) {
            remoteMessage.y = x_2.b_2(p2.b_2(remoteMessage.x), null)
        }
        remoteMessage.y?.let {
            // A message missing its title or body is neither stored nor shown.
            if (it.a != null && it.b != null)
                // Runs in a launched coroutine, which sends the broadcast once the row is inserted.
                CoroutineScope(Dispatchers.IO).launch {
                    // The insert comes first because its returned row id is needed for the
                    // notification id and the delete intent.
                    val notificationDao = AppDB.getInstance(this@Messaging).notificationDao()
                    val id = notificationDao.insert(
                        Notification()
                            .apply {
                                title = it.a
                                body = it.b
                                receiveTime = System.currentTimeMillis()
                            }
                    )

                    val context: Context = this@Messaging
                    // These assertions hold because the enclosing check already required a
                    // non-null title and body.
                    val title = it.a!!
                    val body = it.b!!
                    val builder = NotificationCompat.Builder(context, Application.PUSH_CHANNEL_ID)
                    val notificationManager = NotificationManagerCompat.from(context)
                    notificationManager.cancel(6)

                    val deleteLabel = context.getString(R.string.delete)
                    val deleteIntent = Intent(context, NotificationActionBroadcast::class.java)
                    // Carries the row id returned by insert, so the broadcast can name the stored
                    // notification it belongs to.
                    deleteIntent.putExtra("notif_id", id)
                    deleteIntent.action = "delete_notification_action"
                    // The row id as request code gives each push its own delete PendingIntent, and
                    // 5, 7 and 0 keep the other three distinct; FLAG_IMMUTABLE is required by
                    // recent Android versions when creating one.
                    val deletePendingIntent = PendingIntent.getBroadcast(
                        context,
                        id.toInt(),
                        deleteIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val deleteAction = NotificationCompat.Action(
                        null,
                        deleteLabel,
                        deletePendingIntent,
                    )

                    val dismissIntent = Intent(context, NotificationActionBroadcast::class.java)
                    dismissIntent.action = "dismiss_notification_action"
                    // This intent fires when the user swipes the notification away, through
                    // setDeleteIntent below. Because the request code is fixed, every push shares
                    // this one PendingIntent, which is updated in place.
                    val dismissPendingIntent = PendingIntent.getBroadcast(
                        context,
                        5,
                        dismissIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val detailsLabel = context.getString(R.string.details)
                    val detailsIntent = Intent(context, MainActivity::class.java)
                    detailsIntent.action = MainActivity.SHOW_NOTIFICATION_ACTION
                    // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK
                    // makes MainActivity open in a fresh task.
                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val detailsPendingIntent = PendingIntent.getActivity(
                        context,
                        7,
                        detailsIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val detailsAction = NotificationCompat.Action(
                        null,
                        detailsLabel,
                        detailsPendingIntent,
                    )

                    builder.setPriority(NotificationCompat.PRIORITY_MAX)
                    builder.setWhen(0L)
                    builder.setContentTitle(title)
                    builder.setContentText(body)
                    builder.setSmallIcon(R.drawable.ic_baseline_notifications_24)
                    // This only matters if the same id is notified again: sound and vibration then
                    // play only the first time.
                    builder.setOnlyAlertOnce(true)
                    builder.setOngoing(false)
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.app_icon))
                    builder.addAction(deleteAction)
                    builder.addAction(detailsAction)
                    builder.setContentIntent(PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    ))
                    builder.setDeleteIntent(dismissPendingIntent)
                    val builtNotification = builder.build()
                    // Using the row id as the notification id gives each distinct row its own
                    // entry instead of replacing the previous one.
                    notificationManager.notify(id.toInt(), builtNotification)

                    AppLogger.log("Notification received. id=$id")
                    // LocalBroadcastManager delivers only within this process. The intent carries
                    // no extras, so a receiver has to read the database to find the new message.
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent(MainActivity.MESSAGING_NOTIFICATION_ACTION))
                }
        }
    }

    override fun onNewToken(token: String) {
        // The token itself is neither stored nor sent anywhere here.
        AppLogger.log("Token changed")
    }

}
