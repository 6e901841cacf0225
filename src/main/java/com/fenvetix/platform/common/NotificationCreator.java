/*
 * Posts notifications that cancel when tapped. Each one gets a fresh id from a static counter
 * starting at 256, so a new notification does not replace an earlier one. showNotification is
 * static and uses the manager from the context passed in. getInstance only refreshes the static
 * manager field and lazily creates the instance.
 */
package com.fenvetix.platform.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class NotificationCreator {
    private static NotificationManager notificationManager;
    /**
     * The next id to post under. It lives only in memory, so it starts again at 256 in a new
     * process.
     */
    private static int notificationId = 256;
    private static NotificationCreator instance;

    public static NotificationCreator getInstance() {
        notificationManager = (NotificationManager) ApplicationEx
                .getInstance().getSystemService(
                        Context.NOTIFICATION_SERVICE);

        if (instance == null) {

            instance = new NotificationCreator();

        }

        return instance;
    }

    public static void showNotification(Context context,
                                        PendingIntent intent, String tickerText, int icon, String title, String content) {
        // Any exception is swallowed, so a failure leaves no notification and reports no error.
        try {
            buildNotification(context, intent, tickerText, icon, title, content);
        } catch (Exception e) {

        }

    }

    private static void buildNotification(Context context,
                                          PendingIntent intent, String tickerText, int icon, String title, String content) {

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(icon).setTicker(tickerText)
                .setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis()).setPriority(0)
                .setAutoCancel(true).setOngoing(false).setDefaults(3)
                .setContentIntent(intent).build();

        // Uses the caller's context, not the static notificationManager.
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(nextNotificationId(), notification);
    }

    /**
     * Post-increment returns the current value and then advances it, giving 256, then 257, and so
     * on. There is no locking.
     */
    private static int nextNotificationId() {
        return notificationId++;
    }

}
