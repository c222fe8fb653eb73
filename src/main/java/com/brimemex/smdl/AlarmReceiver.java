/*
 * Schedules one-shot wake-up alarms that later post a notification, and cancels them in bulk.
 * startAlarm packs the package name, title and message into a broadcast intent aimed at this
 * receiver, registers it with AlarmManager and keeps the PendingIntent in the shared static
 * piList. clearNotification cancels all shown notifications and every alarm in that list, then
 * empties it. When an alarm fires, onReceive posts a notification that opens the app's launcher
 * activity, unless the app is in the foreground.
 */
package com.brimemex.smdl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Holds only alarms scheduled by startAlarm in the current process, since a static list starts
     * empty again in a new process.
     */
    public static List<PendingIntent> piList = new ArrayList<>();

    public static void startAlarm(Activity context, String title, String message, int seconds, int id) {
        Calendar calendar = Calendar.getInstance();
        // The alarm fires the given number of seconds from now.
        calendar.add(Calendar.SECOND, seconds);
        long triggerAtMillis = calendar.getTimeInMillis();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        System.out.println(context.getPackageName());
        intent.putExtra("name", context.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("label", message);
        // The id is the request code, so calling again with the same id updates the extras of the
        // existing PendingIntent and replaces its alarm, though piList then holds it twice.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
        piList.add(pi);
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (PendingIntent pi : piList) {
            am.cancel(pi);
        }
        // Cleared so a later call does not cancel the same alarms again.
        piList.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A firing alarm is dropped without any notification while the app is in the foreground.
        if (AndroidTool.isForeground(context)) {
            return;
        }
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        System.out.println(bundle.get("title"));
        Class<?> launcherClass;
        try {
            // the host app's own launcher activity, whatever app this receiver runs in
            launcherClass = context.getClassLoader().loadClass(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.i("smdl_alarm", e.toString());
            return;
        }
        int smallIconId;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The app's own icon is used as the notification's small icon.
            smallIconId = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.i("smdl_alarm", e.toString());
            return;
        }
        // The range is 1 to 10000, e.g. Math.random() of 0.99995 gives 9999 + 1, so separate
        // alarms rarely replace each other's notification; the same value is the activity
        // PendingIntent's request code.
        int notifyID = ((int) (Math.random() * 10000.0d)) + 1;
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyID, new Intent(context, launcherClass), 0);
        // Title and text come from the "title" and "label" extras set in startAlarm, and
        // auto-cancel removes the notification once it is tapped.
        Notification notify = new NotificationCompat.Builder(context).setSmallIcon(smallIconId).setTicker("\u901a\u77e5\u6765\u4e86").setContentTitle((String) bundle.get("title")).setContentText((String) bundle.get("label")).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true).setOngoing(false).setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE).setContentIntent(contentIntent).build();
        nManager.notify(notifyID, notify);
    }
}
