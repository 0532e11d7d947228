/*
 * Stand-in for Google's push messaging client, which needs Play services and Google's push
 * service, neither of which is here.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        // The push service that keeps topics is not here.
    }

    public void unsubscribeFromTopic(String topic) {
        // The push service that keeps topics is not here.
    }
}
