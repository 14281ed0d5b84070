/*
 * Robolectric tests of TrendingAppsActivity. Each test fills or empties the static
 * AppConstants.secondRtoList before start(), so the screen sees that list when it is built. It
 * then checks which of the grid and the no-apps text is shown, and where the Yes and No buttons
 * lead. The list outlives each test, so clearList empties it after every test.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppEntry;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppsActivityTest {

    /**
     * The Robolectric application context, used only to build the launch intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Started the way HomeActivity's back press starts it.
    private TrendingAppsActivity start() {
        TrendingAppsActivity activity = Robolectric.buildActivity(TrendingAppsActivity.class,
                new Intent(context, TrendingAppsActivity.class)).setup().get();
        // Runs the main looper tasks that fall due within the next three seconds, so delayed work
        // the activity posted has finished before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @After
    public void clearList() {
        // secondRtoList is static, so without this one test's apps would still be listed in the
        // next test.
        AppConstants.secondRtoList.clear();
    }

    @Test
    public void gridShowsSecondRtoListAndYesOpensThankYou() {
        // Gson fills each AppEntry from the packageName and appName keys, giving two entries. The
        // anonymous TypeToken keeps the ArrayList element type that erasure would otherwise lose.
        ArrayList<AppEntry> apps = new Gson().fromJson("[{\"packageName\":\"com.example.one\",\"appName\":\"One\"},"
                + "{\"packageName\":\"com.example.two\",\"appName\":\"Two\"}]", new TypeToken<ArrayList<AppEntry>>() {
        }.getType());
        AppConstants.secondRtoList.addAll(apps);
        TrendingAppsActivity activity = start();

        RecyclerView grid = activity.findViewById(R.id.rvMoreAppListExit);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoappAvilableExit).getVisibility());
        // After setup and idling, every entry is laid out as a grid child, so the child count
        // equals the list size of 2.
        assertEquals(2, grid.getChildCount());
        assertEquals("One", ((TextView) grid.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Two", ((TextView) grid.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());

        activity.findViewById(R.id.btnYes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyListShowsTextAndNoOpensHome() {
        // Cleared here too, so this test does not depend on which test ran before it.
        AppConstants.secondRtoList.clear();
        TrendingAppsActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoappAvilableExit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvMoreAppListExit).getVisibility());

        activity.findViewById(R.id.btnNo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
