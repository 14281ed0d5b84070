/*
 * Robolectric test that starts ThankYouActivity with a plain intent, clicks its exit text, and
 * checks that the activity launches the home screen in a new task and then finishes itself.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void exitStartsTheLauncherHomeAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // Started the way TrendingAppsActivity's Yes starts it.
        ThankYouActivity activity = Robolectric.buildActivity(ThankYouActivity.class,
                new Intent(context, ThankYouActivity.class)).setup().get();

        // performClick runs the click listener at once, so the started intent is already recorded
        // when the next line reads it.
        activity.findViewById(R.id.txtExit).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The flag is checked with a bit mask because the intent may carry other flags as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
