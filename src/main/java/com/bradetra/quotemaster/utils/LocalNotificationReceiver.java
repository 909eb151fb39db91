/*
 * On each broadcast it makes sure a "daily" channel exists, then posts one notification that opens
 * StartActivity when tapped and dismisses itself.
 */
package com.bradetra.quotemaster.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradetra.quotemaster.R;
import com.bradetra.quotemaster.activities.StartActivity;

/** The daily reminder that StartActivity schedules: a notification that opens the start screen. */
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with this id changes nothing, so doing it on
        // every broadcast is harmless; channels need API 26 or later.
        manager.createNotificationChannel(new NotificationChannel("daily", "Daily quote", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class), 0);
        Notification notification = new Notification.Builder(context, "daily")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your quote of the day is waiting")
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // The fixed id 1 means each new reminder replaces the previous one instead of stacking.
        manager.notify(1, notification);
    }
}
