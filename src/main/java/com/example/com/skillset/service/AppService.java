package com.example.com.skillset.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's long-running service, started with the application by NetworkCalls.
 */
public class AppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
