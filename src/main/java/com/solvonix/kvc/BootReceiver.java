package com.solvonix.kvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvonix.kvc.util.AlertAlarm.SchedulingService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms are lost on reboot, so the reminder is armed again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new SchedulingService().setAlarm(context);
        }
    }
}
