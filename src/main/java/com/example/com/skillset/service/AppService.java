package com.example.com.skillset.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.example.com.skillset.app.Config;

/**
 * The app's long-running service, started with the application by NetworkCalls. It is the app's
 * end of pushed messages (no push server is to be had here): a pushed chat message that reaches it
 * in the "chat_message" extra is broadcast locally as Config.PUSH_NOTIFICATION, for an open chat.
 */
public class AppService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("chat_message")) {
            Intent pushed = new Intent(Config.PUSH_NOTIFICATION);
            pushed.putExtra("chat_message", intent.getStringExtra("chat_message"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushed);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
