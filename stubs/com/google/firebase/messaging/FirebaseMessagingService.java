// Stand-in for Firebase Cloud Messaging's service. On a device Google's messaging client starts it
// and calls onNewToken and onMessageReceived; here whoever plays that part calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
