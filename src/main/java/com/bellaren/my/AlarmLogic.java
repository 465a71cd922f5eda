/*
 * Schedules a daily wake-up alarm at a local clock time that broadcasts to NotificationReceiver.
 */
package com.bellaren.my;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Calendar;

public class AlarmLogic {
    public void SetAlarm(Activity activity, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time not later than now moves one day on: asked for 19:00 at 20:00, it fires at 19:00
        // tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(activity, NotificationReceiver.class);
        // The same intent and request code 0 give an equal PendingIntent, so each call replaces
        // the previous alarm.
        activity.getSystemService(AlarmManager.class).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }
}
