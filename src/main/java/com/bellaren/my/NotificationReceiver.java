/*
 * Posts the reminder notification when its broadcast arrives and records that it arrived, so the
 * game can ask later. onReceive shows the text saved under "Push" in the "lock" preferences and
 * then sets "Notify". LoadNotify reads that flag and clears it.
 */
package com.bellaren.my;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences shared = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, MainGame.class);
        // The fixed id 1 makes each new reminder replace the previous one. Tapping it opens
        // MainGame, and text that was never saved shows as an empty string.
        nm.notify(1, new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(shared.getString("Push", ""))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)).build());
        shared.edit().putBoolean("Notify", true).commit();
    }

    public static boolean LoadNotify(Context context) {
        SharedPreferences shared = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
        boolean received = shared.getBoolean("Notify", false);
        // Because the flag is cleared on read, only the first call after a reminder returns true:
        // a reminder arrives, the next call returns true, and the one after returns false.
        shared.edit().putBoolean("Notify", false).commit();
        return received;
    }
}
