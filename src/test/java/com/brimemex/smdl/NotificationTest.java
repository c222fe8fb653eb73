/*
 * Checks local notifications end to end. Push calls schedule alarms whose request codes are the
 * notification ids. A fired alarm posts a notification only while the app is not in the
 * foreground, and the notification opens the package's launcher activity. ClearLocalNotification
 * removes alarms and posted notifications.
 */
package com.brimemex.smdl;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTestBase {

    /**
     * Formats millis in the six-field, colon-separated form the bridge parses, using the default
     * zone, which the test sets to UTC.
     */
    static String date(long millis) {
        return new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss").format(millis);
    }

    /**
     * Reports this package's process as foreground or cached through the shadow ActivityManager,
     * which decides whether a fired alarm posts.
     */
    private void appInForeground(boolean front) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = activity.getPackageName();
        p.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    // the day loop steps with the calendar: a zone without clock changes keeps each day 24 hours long
    @Test
    public void localNotificationsScheduleFireAndClear() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is restored in finally so the changed default cannot leak into other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            scheduleFireAndClear();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void scheduleFireAndClear() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();
        // id 5, one hour ahead, is scheduled. id 6, one minute past, is not, as the key set below
        // shows.
        call("Push", "PushLocalNotification", "{\"id\":5,\"title\":\"T\",\"content\":\"C\",\"date\":\"" + date(now + 3_600_000) + "\"}");
        call("Push", "PushLocalNotification", "{\"id\":6,\"title\":\"T\",\"content\":\"C\",\"date\":\"" + date(now - 60_000) + "\"}");
        // a date that is not six colon-separated parts is ignored
        call("Push", "PushLocalNotification", "{\"id\":7,\"title\":\"T\",\"content\":\"C\",\"date\":\"2099-01-01 10:00:00\"}");
        // day 0 is past (id 102 skipped); days 1 and 2 get ids 10303 and 1040604
        call("Push", "PushLocalNotificationLoop", "{\"id\":1,\"title\":\"L\",\"content\":\"D\",\"dayloop\":3,\"date\":\""
                + date(now - 86_400_000L + 3_600_000) + "\"}");
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> byId = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Each alarm is keyed by the request code of its PendingIntent.
            byId.put(shadowOf(a.operation).getRequestCode(), a);
        }
        assertEquals("[5, 10303, 1040604]", byId.keySet().toString());
        // The 2000 ms tolerance covers the milliseconds dropped by the date format and the time
        // between now and scheduling.
        assertEquals(now + 3_600_000, byId.get(5).triggerAtTime, 2000d);
        // The loop starts 23 hours ago, so day 1 is 24 hours later: one hour from now, like id 5.
        assertEquals(now + 3_600_000, byId.get(10303).triggerAtTime, 2000d);

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        appInForeground(true);
        // Fired while in the foreground, so nothing is posted.
        alarms.fireAlarm(byId.get(1040604));
        idle();
        assertEquals(0, shadowOf(nm).size());
        appInForeground(false);
        alarms.fireAlarm(byId.get(5));
        idle();
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("T", shadowOf(n).getContentTitle().toString());
        assertEquals("C", shadowOf(n).getContentText().toString());
        // While MainActivity is the launcher, the content intent targets it.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // in a host app whose launcher is another activity, the notification opens that one
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.removeActivity(new ComponentName(activity, MainActivity.class));
        ComponentName host = new ComponentName(activity, UnityPlayerActivity.class);
        pm.addActivityIfNotPresent(host);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(host, launcher);
        // Fired after the launcher changed, so this notification resolves the launcher at posting
        // time.
        alarms.fireAlarm(byId.get(10303));
        idle();
        Set<String> opens = new HashSet<>();
        for (Notification each : shadowOf(nm).getAllNotifications()) {
            opens.add(shadowOf(each.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(opens.toString(), opens.contains(UnityPlayerActivity.class.getName()));

        call("Push", "ClearLocalNotification", null);
        // Clearing leaves no scheduled alarm and no posted notification.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(nm).size());
    }
}
