package com.solvonix.kvc.view.drawer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solvonix.kvc.util.AlertAlarm.SchedulingService;
import com.solvonix.kvc.view.intro.introfragment.IntroOne;

public class NavHomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new IntroOne())
                .commit();

        // Arms the daily reminder for the first time; each later delivery re-arms it.
        new SchedulingService().setAlarm(this);
    }
}
