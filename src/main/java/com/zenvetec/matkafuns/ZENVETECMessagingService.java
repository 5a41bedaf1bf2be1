package com.zenvetec.matkafuns;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/** Receives the app's push messages and shows each one as a notification. */
public class ZENVETECMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationBuilder.displaynotification(this, data.get("title"), data.get("body"), remoteMessage,
                data.get("click"), data.get("type"), data.get("id"));
    }
}
