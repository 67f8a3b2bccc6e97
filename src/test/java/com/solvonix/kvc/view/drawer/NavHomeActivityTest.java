/*
 * Starts NavHomeActivity through Robolectric's full lifecycle and checks three results. IntroOne
 * fills the content view with the logo and powered-by images. A topic subscription reaches the
 * logging FirebaseMessaging stub. A reminder alarm is scheduled.
 */
package com.solvonix.kvc.view.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.widget.ImageView;

import com.solvonix.kvc.R;
import com.solvonix.kvc.view.intro.introfragment.IntroOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NavHomeActivityTest {

    @Test
    public void startShowsIntroSubscribesTopicAndArmsReminder() {
        NavHomeActivity activity = Robolectric.setupActivity(NavHomeActivity.class);

        // onCreate placed IntroOne in android.R.id.content, and the cast fails if some other
        // fragment is there.
        IntroOne intro = (IntroOne) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ImageView logo = intro.getView().findViewById(R.id.intro_logo);
        ImageView poweredBy = intro.getView().findViewById(R.id.intro_poweredby);
        assertEquals(R.drawable.pushpasadanboardinghighschool_college_school_logo,
                shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tcp_bottom, shadowOf(poweredBy.getDrawable()).getCreatedFromResId());

        // The stub logs each subscription under this tag, so the first log entry shows which topic
        // was requested.
        assertEquals("subscribed to topic tcp-40", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }
}
