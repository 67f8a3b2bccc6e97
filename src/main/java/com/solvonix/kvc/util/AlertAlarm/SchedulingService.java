/*
 * Posts a fixed reminder notification and then schedules itself to recur through an alarm for 7:00
 * PM on the next day. Each start shows the notification, re-arms the alarm that broadcasts to
 * AlarmReceiver, enables BootReceiver, and stops the service at once. alarmMgr and alarmIntent are
 * set only by setAlarm and hold the most recent schedule.
 */
package com.solvonix.kvc.util.AlertAlarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.solvonix.kvc.BootReceiver;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.util.Calendar;

public class SchedulingService extends Service {

    private PendingIntent alarmIntent;
    private AlarmManager alarmMgr;
    public static final String TAG = "Scheduling";

    /**
     * The steps run in order: notify, re-arm for tomorrow, then stop. START_NOT_STICKY means the
     * system will not recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String message = "It's "+"07:00 PM"+". Please tap to "+"Sample Academy"+" for updates. Thank You ! Admin";
        sendNotification(message);

        setAlarm(this);

        stopSelf();
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }


    /**
     * Tapping the notification opens NavHomeActivity and clears any activities above it. The
     * PendingIntent is FLAG_ONE_SHOT, so it can fire only once.
     */
    private void sendNotification(String message) {
        Intent intent = new Intent(this, NavHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel is called twice, and the later true wins, so a tap dismisses the
        // notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)

                .setLargeIcon(icon)

                .setContentTitle("Example Merchant TCP")
                .setContentText(message)
                .setLights(Color.RED, 3000, 3000)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


        notificationBuilder.getNotification().flags |=Notification.FLAG_AUTO_CANCEL;
        // The current time in milliseconds, cast to int, becomes the id, so each run usually gets
        // a new id and leaves earlier notifications in place.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call, so a
     * new alarm replaces the previous one instead of adding another.
     */
    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the alarm to start at 7:00 PM the next day
        Calendar calendar = Calendar.getInstance();
        // The time is always set for tomorrow, whatever the current hour; a call at 18:00 or at
        // 19:05 on day D both give D+1 at 19:00:00.
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.SECOND, 0);
        // Before M it uses exact or inexact alarms depending on the API level; from M on,
        // setExactAndAllowWhileIdle lets the alarm fire during Doze.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setExact and setWindow are API level 19 and higher
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            }
        } else {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }


        // Enable {@code BootReceiver} to automatically restart when the
        // device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Returning null makes the service start-only; it cannot be bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
