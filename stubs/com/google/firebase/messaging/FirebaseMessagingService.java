// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served here): an Android
// Service that turns the intents FCM would deliver into calls. Action
// com.google.firebase.MESSAGING_EVENT with the message's data as extras -> onMessageReceived;
// action com.google.firebase.messaging.NEW_TOKEN with extra "token" -> onNewToken. A push can also
// be delivered by calling onMessageReceived(new ya.x_2(data)) on the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import ya.x_2;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public abstract void onMessageReceived(x_2 remoteMessage);

    public abstract void onNewToken(String token);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle data = intent.getExtras();
                onMessageReceived(new x_2(data == null ? new Bundle() : data));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Started only, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
