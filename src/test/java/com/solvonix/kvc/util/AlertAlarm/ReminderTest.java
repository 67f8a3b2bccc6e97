/*
 * Checks the reminder cycle with Robolectric's shadow AlarmManager, NotificationManager and main
 * looper. An alarm armed by SchedulingService.setAlarm starts the service when it fires. The
 * service posts one notification, arms the next alarm and stops itself. Repeated boot broadcasts
 * leave a single alarm. Robolectric gives each test a fresh application, so alarms scheduled in
 * one test do not carry into another.
 */
package com.solvonix.kvc.util.AlertAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solvonix.kvc.BootReceiver;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    @Test
    public void alarmBroadcastStartsSchedulingService() {
        new SchedulingService().setAlarm(app);
        // Firing only queues the broadcast; idling the main looper delivers it to the receiver,
        // which records the service start.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SchedulingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serviceNotifiesRearmsForSevenPmTomorrowAndStops() {
        // create followed by a start command with flags 0 and start id 1 runs the service's work
        // before this line returns.
        SchedulingService service = Robolectric.buildService(SchedulingService.class).create().startCommand(0, 1).get();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Example Merchant TCP", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("It's 07:00 PM. Please tap to Sample Academy for updates. Thank You ! Admin",
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NavHomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Dividing by 1000 compares whole seconds. The expected time is 19:00 on the next calendar
        // day in the default zone, whatever the current hour.
        assertEquals(LocalDate.now().plusDays(1).atTime(19, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                scheduled.get(0).getTriggerAtMs() / 1000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());

        // The service also enables BootReceiver, so the alarm is set again after a reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bootCompletedArmsOneAlarmHoweverOftenItComes() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two deliveries still leave one scheduled alarm, because a second setAlarm replaces the
        // first instead of adding another.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }
}
